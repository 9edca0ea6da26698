/*
 * Request body for creating a comment: Gson writes the four fields under the snake_case keys in
 * their annotations, so those keys, not the Java names, must match what the server expects.
 */
package link.xjtu.wall.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 创建评论请求体
 */

public class Comment {
    @SerializedName("confession_id")
    public String confessionId;
    @SerializedName("content")
    public String content;
    @SerializedName("refer_comment_id")
    public String referCommentId;
    @SerializedName("only_author")
    public boolean onlyAuthor;

    public Comment(String confessionId, String content, String referCommentId, boolean onlyAuthor) {
        this.confessionId = confessionId;
        this.content = content;
        this.referCommentId = referCommentId;
        this.onlyAuthor = onlyAuthor;
    }
}
