/*
 * Gson-mapped command naming a target module, with confession and club ids passed along.
 */
package link.xjtu.dialog.model;

import com.google.gson.annotations.SerializedName;

public class DialogCommand {
    @SerializedName("module")
    public String module;

    @SerializedName("confessionId")
    public int confessionId;

    @SerializedName("clubID")
    public int clubID;

}
