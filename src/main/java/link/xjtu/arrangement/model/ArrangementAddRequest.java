/*
 * Request body for adding an event; Gson writes name, time and locale under the event_* keys
 * beside the credentials BaseRequest holds.
 */
package link.xjtu.arrangement.model;

import com.google.gson.annotations.SerializedName;

import link.xjtu.core.net.BaseRequest;

public class ArrangementAddRequest extends BaseRequest {
    /**
     * The annotation, not the Java field name, sets the JSON key the server reads.
     */
    @SerializedName("event_name")
    public String arrangeName;
    @SerializedName("event_time")
    public String arrangeTime;
    @SerializedName("event_locale")
    public String arrangeLocale;

    public ArrangementAddRequest(int user_id, String tgc, String token, String event_name, String event_time, String event_locale) {
        super(user_id, tgc, token);
        arrangeName = event_name;
        arrangeTime = event_time;
        arrangeLocale = event_locale;
    }
}
