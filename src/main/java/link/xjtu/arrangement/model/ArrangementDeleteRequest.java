/*
 * Request body for deleting one event, identified only by its id, sent as event_id together with
 * the BaseRequest credentials.
 */
package link.xjtu.arrangement.model;

import com.google.gson.annotations.SerializedName;

import link.xjtu.core.net.BaseRequest;

public class ArrangementDeleteRequest extends BaseRequest {
    @SerializedName("event_id")
    public String arrangeId;

    public ArrangementDeleteRequest(int user_id, String tgc, String token, String event_id) {
        super(user_id, tgc, token);
        arrangeId = event_id;
    }

}
