/*
 * Request body that adds only a confession ID to the base user fields; WallService uses it for the
 * detail, view, delete and accept calls.
 */
package link.xjtu.wall.model;

import com.google.gson.annotations.SerializedName;

import link.xjtu.core.net.BaseRequest;

/**
 * 仅需要提交表白ID的请求实体可以继承这个类
 */

public class ConfessionBaseRequest extends BaseRequest {

    @SerializedName("confession_id")
    public String confessionId;

    public ConfessionBaseRequest(int userId, String token, String newToken,String confessionId) {
        super(userId, token, newToken);
        this.confessionId = confessionId;
    }
}
