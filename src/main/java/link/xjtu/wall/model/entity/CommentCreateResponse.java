/*
 * Gson target for a create-comment reply, unwrapping the new comment from its comment key.
 */
package link.xjtu.wall.model.entity;

import com.google.gson.annotations.SerializedName;

public class CommentCreateResponse {
    @SerializedName("comment")
    public CommentItem commentItem;
}
