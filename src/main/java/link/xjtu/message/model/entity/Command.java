/*
 * Command data carried by a message: a module string plus a confession id, URL or page title,
 * depending on which constructor builds it. Gson maps it to JSON and Parceler makes it parcelable.
 */
package link.xjtu.message.model.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Command {
    @SerializedName("module")
    public String module;
    @SerializedName("confessionId")
    public String confessionId;
    @SerializedName("url")
    public String url;
    @SerializedName("page_title")
    public String pageTitle;

    public Command() {
    }

    /**
     * Parameter order here is module, url, confessionId, pageTitle, which differs from the field
     * order.
     */
    public Command(String module, String url, String confessionId, String pageTitle) {
        this.module = module;
        this.url = url;
        this.confessionId = confessionId;
        this.pageTitle = pageTitle;
    }

    public Command(String module, String confessionId) {
        this.module = module;
        this.confessionId = confessionId;
    }

    public Command(String module, String url, String pageTitle){
        this.module = module;
        this.url = url;
        this.pageTitle = pageTitle;
    }

    @Override
    public String toString() {
        // Only module and confessionId appear in the text; url and pageTitle are left out.
        return "Command{module='" + module + "',confessionId='" + confessionId + "'}";
    }

}
