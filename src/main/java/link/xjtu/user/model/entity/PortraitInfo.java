/*
 * The reply of the portrait upload: the new portrait value under the key "portrait".
 */
package link.xjtu.user.model.entity;

import com.google.gson.annotations.SerializedName;

public class PortraitInfo {
    @SerializedName("portrait")
    public String portrait;
}
