/*
 * Carries a new nickname in a request; Gson writes it under the key "nickname" next to the user id
 * and tokens handed to BaseRequest.
 */
package link.xjtu.user.model.service;

import com.google.gson.annotations.SerializedName;

import link.xjtu.core.net.BaseRequest;

public class NicknameRequest extends BaseRequest {
    @SerializedName("nickname")
    String nickname;

    public NicknameRequest(int userId, String userToken, String newUserToken, String nickname) {
        super(userId, userToken, newUserToken);
        this.nickname = nickname;
    }
}
