/*
 * Attachment of a news item, with type, name and url read from accessory_type, accessory_name and
 * accessory_url; Parceler makes it parcelable.
 */
package link.xjtu.digest.model.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class NewsAppendix {
    @SerializedName("accessory_type")
    public String type;
    @SerializedName("accessory_name")
    public String name;
    @SerializedName("accessory_url")
    public String url;

}
