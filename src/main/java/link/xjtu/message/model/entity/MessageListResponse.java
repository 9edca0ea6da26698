/*
 * Response payload holding the messages found under the message_list JSON key.
 */
package link.xjtu.message.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageListResponse {
    @SerializedName("message_list")
    public List<MessageItem> messageList;
}
