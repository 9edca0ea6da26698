/*
 * Wraps a Comment entity under the JSON key comment, next to the base user fields, to form the
 * body that WallService posts to create a comment.
 */
package link.xjtu.wall.model;

import com.google.gson.annotations.SerializedName;

import link.xjtu.core.net.BaseRequest;
import link.xjtu.wall.model.entity.Comment;

/**
 * 发表评论的请求类
 */

public class CommentCreateRequest extends BaseRequest {
    @SerializedName("comment")
    public Comment comment;

    public CommentCreateRequest(int userId,String token,String newToken,Comment comment){
        super(userId, token, newToken);
        this.comment = comment;
    }

}
