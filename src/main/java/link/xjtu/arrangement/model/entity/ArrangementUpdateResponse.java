/*
 * Event data returned by the update endpoint, read from the same event_* keys as Arrangement.
 */
package link.xjtu.arrangement.model.entity;

import com.google.gson.annotations.SerializedName;

public class ArrangementUpdateResponse {
    @SerializedName("event_id")
    public String arrangeId;
    @SerializedName("event_name")
    public String arrangeName;
    @SerializedName("event_locale")
    public String arrangeLocale;
    @SerializedName("event_time")
    public String arrangeTime;

    }
