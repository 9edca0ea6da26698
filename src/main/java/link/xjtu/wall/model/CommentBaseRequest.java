/*
 * Request body that adds a single comment ID, sent as comment_id, to the base user and token
 * fields; WallService uses it to delete a comment.
 */
package link.xjtu.wall.model;

import com.google.gson.annotations.SerializedName;

import link.xjtu.core.net.BaseRequest;

/**
 * 仅需要提交评论ID的请求实体可以继承这个类
 */

public class CommentBaseRequest extends BaseRequest {
    @SerializedName("comment_id")
    public String commentId;


    public CommentBaseRequest(int userId, String token, String newToken,String commentId) {
        super(userId, token, newToken);
        this.commentId = commentId;
    }
}
