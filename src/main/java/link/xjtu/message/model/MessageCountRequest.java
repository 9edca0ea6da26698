/*
 * Request body that adds a list of message type strings, serialized as "type", to the user id and
 * tokens of BaseRequest.
 */
package link.xjtu.message.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import link.xjtu.core.net.BaseRequest;

public class MessageCountRequest extends BaseRequest {
    @SerializedName("type")
    public List<String> type;

    public MessageCountRequest(int userId, String requestToken, String newRequestToken, List<String> type) {
        super(userId, requestToken, newRequestToken);

        this.type = type;
    }
}
