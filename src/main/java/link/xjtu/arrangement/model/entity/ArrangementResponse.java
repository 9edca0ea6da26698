/*
 * Payload of the event listing call, whose events arrive under the eventlist key.
 */
package link.xjtu.arrangement.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ArrangementResponse {
    @SerializedName("eventlist")
    public ArrayList<Arrangement> arrangeList;
}
