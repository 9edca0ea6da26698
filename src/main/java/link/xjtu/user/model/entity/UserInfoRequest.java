package link.xjtu.user.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The reply of the user details call.
 */
public class UserInfoRequest {
    @SerializedName("user_info")
    public UserInfo userInfo;
}
