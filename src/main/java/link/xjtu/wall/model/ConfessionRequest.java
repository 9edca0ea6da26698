/*
 * Request body for loading the confession wall, carrying since_id, count, community_id and
 * option_id along with the base user fields.
 */
package link.xjtu.wall.model;

import com.google.gson.annotations.SerializedName;

import link.xjtu.core.net.BaseRequest;

/**
 * 表白墙获取
 */

public class ConfessionRequest extends BaseRequest {

    @SerializedName("since_id")
    public String sinceId;

    /**
     * Held in Java as number but sent as count; with Gson's default settings, any String field
     * here left null, such as sinceId, is omitted from the JSON.
     */
    @SerializedName("count")
    public int number;

    @SerializedName("community_id")
    public String communityId;

    @SerializedName("option_id")
    public String optionId;

    public ConfessionRequest(int userId, String token, String newToken, String sinceId, int number, String communityId, String optionId) {
        super(userId, token, newToken);
        this.sinceId = sinceId;
        this.number = number;
        this.communityId = communityId;
        this.optionId = optionId;
    }
}
