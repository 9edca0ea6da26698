/*
 * One message as decoded by Gson from the message list: id, type, timestamp, several text fields,
 * a reply flag, a display tag, a command, a tint color and a user. The @Parcel annotation lets
 * Parceler pass it between Android components; MessageItem$$Parcelable fixes its field order
 * there.
 */
package link.xjtu.message.model.entity;

import com.google.gson.annotations.SerializedName;

import link.xjtu.wall.model.entity.UserItem;

import org.parceler.Parcel;

@Parcel
public class MessageItem {
    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String messageType;

    @SerializedName("timestamp")
    public int timestamp;

    @SerializedName("source")
    public String source;

    @SerializedName("title")
    public String title;

    @SerializedName("operation")
    public String operation;

    @SerializedName("refer_name")
    public String referName;

    @SerializedName("tag")
    public Tag tag;

    @SerializedName("content")
    public String content;

    /**
     * If allow_reply is absent from the JSON, Gson leaves this false.
     */
    @SerializedName("allow_reply")
    public boolean allowReply;

    @SerializedName("refer_content")
    public String referContent;

    @SerializedName("command")
    public Command command;

    @SerializedName("tint_color")
    public String tintColor;
    @SerializedName("user")
    public UserItem user;

    /**
     * Gson and the Parcel reader both create instances through this no-argument constructor before
     * filling the fields.
     */
    public MessageItem() {
    }

    public MessageItem(String id, String messageType, int timestamp, String source, String title, String operation, String referName, Tag tag, String content, boolean allowReply, String referContent, Command command, String tintColor, UserItem user) {

        this.id = id;
        this.messageType = messageType;
        this.timestamp = timestamp;
        this.source = source;
        this.title = title;
        this.operation = operation;
        this.referName = referName;
        this.tag = tag;
        this.content = content;
        this.allowReply = allowReply;
        this.referContent = referContent;
        this.command = command;
        this.tintColor = tintColor;
        this.user = user;
    }

    @Override
    public String toString() {
        // Builds a one-line summary with id, type, timestamp, allowReply and the nested command
        // and tag strings; the other fields are left out.
        return "MessageItem{"
                + "id='" + id + '\''
                + ",messageType='" + messageType + '\''
                + ",timestamp='" + timestamp + '\''
                + ",command='" + command.toString() + '\''
                + ",allowReply='" + allowReply + '\''
                + ",tag='" + tag.toString() + '\''
                + '}';
    }
}
