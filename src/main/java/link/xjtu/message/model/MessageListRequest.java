/*
 * Request body for the message list: BaseRequest's user id and tokens plus the since_id string and
 * the integer count, serialized under those JSON names and sent exactly as the caller passes them.
 */
package link.xjtu.message.model;

import com.google.gson.annotations.SerializedName;

import link.xjtu.core.net.BaseRequest;

public class MessageListRequest extends BaseRequest {
    @SerializedName("since_id")
    public String sinceId;
    @SerializedName("count")
    public int count;

    public MessageListRequest(int userId, String requestToken, String newRequestToken, String sinceId, int count) {
        super(userId, requestToken, newRequestToken);
        this.sinceId = sinceId;
        this.count = count;

    }
}
