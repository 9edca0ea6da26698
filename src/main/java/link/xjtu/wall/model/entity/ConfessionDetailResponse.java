/*
 * Gson target for a single-confession detail reply, reading the ConfessionItem under the
 * confession key.
 */
package link.xjtu.wall.model.entity;

import com.google.gson.annotations.SerializedName;

public class ConfessionDetailResponse {
    @SerializedName("confession")
    public ConfessionItem confeessionItem;
}
