/*
 * Request body that likes the comment named by comment_id, or undoes that like when isCancel is
 * true; WallService posts it to the same path that confession likes use.
 */
package link.xjtu.wall.model;

import com.google.gson.annotations.SerializedName;

import link.xjtu.core.net.BaseRequest;

/**
 * 点赞（评论）
 */

public class CommentLikeRequest extends BaseRequest {
    @SerializedName("comment_id")
    public String commentId;
    @SerializedName("is_cancel")
    public boolean isCancel;

    public CommentLikeRequest(int userId, String token, String newToken, String commentId, boolean isCancel) {
        super(userId, token, newToken);
        this.commentId = commentId;
        this.isCancel = isCancel;
    }
    /**
     * Prints only the comment ID and the cancel flag, over two lines, and leaves out the inherited
     * user and token fields.
     */
    @Override
    public String toString() {
        return "request: { commentId: " + commentId + "\nisCancle:" + isCancel + "}";
    }
}
