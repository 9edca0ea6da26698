/*
 * Gson maps the server's snake_case keys onto these fields. The user_type strings "student" and
 * "teacher" map to the two enum values.
 */
package link.xjtu.user.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The user that the sign-in page hands over (Base64 JSON); userToken is RSA-encrypted and
 * Base64-encoded.
 */
public class UserBasic {
    @SerializedName("user_id")
    public int userId;
    @SerializedName("user_token")
    public String userToken;
    @SerializedName("user_type")
    public UserType userType;
    @SerializedName("user_info")
    public UserInfoBean userInfo;

    public enum UserType {
        @SerializedName("student")
        Student,
        @SerializedName("teacher")
        Teacher
    }

    /**
     * The profile nested under user_info. Its fields are kept exactly as sent.
     */
    public static class UserInfoBean {
        @SerializedName("net_id")
        public String netId;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("name")
        public String name;
        @SerializedName("portrait")
        public String portrait;
    }
}
