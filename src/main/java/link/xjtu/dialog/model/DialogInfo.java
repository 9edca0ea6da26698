/*
 * Gson-mapped notice entry pairing a page name with the DialogItem it shows; DialogList holds
 * these under notice_list, and the no-argument constructor serves Gson.
 */
package link.xjtu.dialog.model;

import com.google.gson.annotations.SerializedName;

public class DialogInfo {
    public DialogInfo() {
        super();
    }

    public DialogInfo(String page, DialogItem params) {
        this.page = page;
        this.params = params;
    }

    @Override
    public String toString() {
        return "{page:"+page+";params"+params+"}";
    }

    @SerializedName("page")
    public String page;

    @SerializedName("params")
    public DialogItem params;
}
