/*
 * Request body that fetches comments under one confession: confession_id picks the confession, and
 * since_id and count are sent with it to page through the list.
 */
package link.xjtu.wall.model;

import com.google.gson.annotations.SerializedName;

import link.xjtu.core.net.BaseRequest;

/**
 * 评论列表
 */

public class CommentListRequest extends BaseRequest {
    @SerializedName("confession_id")
    public String confessionId;
    @SerializedName("since_id")
    public String sinceId;
    /**
     * The Java field is named number but is written to JSON as count.
     */
    @SerializedName("count")
    public int number;

    public CommentListRequest(int userId, String token, String newToken, String confessionId, String sinceId, int number) {
        super(userId, token, newToken);
        this.confessionId = confessionId;
        this.sinceId = sinceId;
        this.number = number;
    }
}
