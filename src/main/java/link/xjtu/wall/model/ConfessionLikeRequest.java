/*
 * Request body that likes a confession, or cancels the like when isCancel is true; it goes to the
 * same path as comment likes, and the confession_id key in the body tells the two apart.
 */
package link.xjtu.wall.model;

import com.google.gson.annotations.SerializedName;

import link.xjtu.core.net.BaseRequest;

/**点赞（表白）
 *
 */

public class ConfessionLikeRequest extends BaseRequest {
    @SerializedName("confession_id")
    public String confessionId;
    @SerializedName("is_cancel")
    public boolean isCancel;

    public ConfessionLikeRequest(int userId, String token, String newToken, String confessionId, boolean isCancel) {
        super(userId, token, newToken);
        this.confessionId = confessionId;
        this.isCancel = isCancel;
    }

    /**
     * Prints just the confession ID and the cancel flag, over two lines; the inherited token
     * fields are not included.
     */
    @Override
    public String toString() {
        return "request: { confession: " + confessionId + "\nisCancle:" + isCancel + "}";
    }
}
