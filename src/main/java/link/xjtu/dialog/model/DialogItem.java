/*
 * Gson-mapped notice content: image, link, title, summary, a repeat flag and an optional command
 * that NoticeDialog routes taps through.
 */
package link.xjtu.dialog.model;

import com.google.gson.annotations.SerializedName;

public class DialogItem {
    @SerializedName("id")
    public String id;

    @SerializedName("url")
    public String url;

    @SerializedName("image")
    public String image;

    @SerializedName("type")
    public String type;

    @SerializedName("title")
    public String title;

    @SerializedName("is_repeat")
    public boolean isRepeat;

    @SerializedName("summary")
    public String summary;

    @SerializedName("command")
    public DialogCommand command;

    public DialogItem() {
    }

    /**
     * Builds a local image item with empty texts and no repeat; its command is non-null, so a
     * NoticeDialog tap goes to CommandUtils, not the web view.
     */
    public DialogItem(String id) {
        this.id = id;
        this.type = "image";
        this.title = "";
        this.isRepeat = false;
        this.summary = "";
        command = new DialogCommand();
    }

    @Override
    public String toString() {
        return "{id:"+id+";type:"+type+"}";
    }
}
