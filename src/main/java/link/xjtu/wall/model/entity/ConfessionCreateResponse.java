/*
 * Gson target for a create-confession reply, unwrapping the new ConfessionItem from the confession
 * key.
 */
package link.xjtu.wall.model.entity;

import com.google.gson.annotations.SerializedName;

public class ConfessionCreateResponse {
    @SerializedName("confession")
    public ConfessionItem confeessionItem;


}
