/*
 * Wraps a Confession entity under the JSON key confession, with the base user fields, to form the
 * body that WallService posts to publish a new confession.
 */
package link.xjtu.wall.model;

import com.google.gson.annotations.SerializedName;

import link.xjtu.core.net.BaseRequest;
import link.xjtu.wall.model.entity.Confession;

/**
 * 发帖的请求类
 */

public class ConfessionCreateRequest extends BaseRequest {
    @SerializedName("confession")
    public Confession confession;

    public ConfessionCreateRequest(int userId, String token, String newToken, Confession confession) {
        super(userId, token, newToken);
        this.confession = confession;
    }
}
