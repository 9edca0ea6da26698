/*
 * Idle-classroom reply: building names, the classroom distribution for each building, and a title.
 */
package link.xjtu.edu.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomResponse {
    @SerializedName("buildings")
    public List<String> buildings;

    @SerializedName("distribution")
    public List<RoomDistributionBean> distribution;

    @SerializedName("title")
    public String title;

    @Override
    public String toString() {
        // The title, a slash, the building list and the distribution run together with no further
        // separator; distribution must be non-null.
        return title + "/" + buildings + distribution.toString();
    }
}
