/*
 * Request body for editing an existing event: event_id picks the event and the other three fields
 * carry its new values, sent beside the BaseRequest credentials.
 */
package link.xjtu.arrangement.model;

import com.google.gson.annotations.SerializedName;

import link.xjtu.core.net.BaseRequest;

public class ArrangementUpdateRequest extends BaseRequest {
    @SerializedName("event_id")
    public String arrangeId;
    @SerializedName("event_name")
    public String arrangeName;
    @SerializedName("event_time")
    public String arrangeTime;
    @SerializedName("event_locale")
    public String arrangeLocale;

    /**
     * Arguments run id, name, time, locale, while Arrangement's constructor puts locale before
     * time, so the two are easy to swap.
     */
    public ArrangementUpdateRequest(int user_id, String tgc, String token, String event_id, String event_name, String event_time, String event_locale) {
        super(user_id, tgc, token);
        arrangeId = event_id;
        arrangeName = event_name;
        arrangeTime = event_time;
        arrangeLocale = event_locale;
    }
}
