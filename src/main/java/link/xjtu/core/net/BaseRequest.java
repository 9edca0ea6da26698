/*
 * Request body that Gson writes under snake_case keys, holding the user id as a string, the
 * current token and, only when non-empty, a new token.
 */
package link.xjtu.core.net;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class BaseRequest {

    @SerializedName("user_id")
    String userId;

    @SerializedName("user_token")
    String userToken;

    @SerializedName("new_user_token")
    String newUserToken;

    public BaseRequest(int userId, String userToken, String newUserToken) {
        this.userId = String.valueOf(userId);
        this.userToken = userToken;
        if (!TextUtils.isEmpty(newUserToken)) {
            this.newUserToken = newUserToken;
        }
    }
}
