/*
 * Request body for replying to a message: BaseRequest's user id and tokens, plus the reply text as
 * "content" and the target message's id as "message_id".
 */
package link.xjtu.message.model;

import com.google.gson.annotations.SerializedName;

import link.xjtu.core.net.BaseRequest;

public class MessageReplyRequest extends BaseRequest{
    @SerializedName("content")
    public String content;
    @SerializedName("message_id")
    public String messageId;

    public MessageReplyRequest(int userId, String requestToken, String newRequestToken, String content, String messageId) {
        super(userId, requestToken, newRequestToken);
        this.content = content;
        this.messageId = messageId;
    }
}
