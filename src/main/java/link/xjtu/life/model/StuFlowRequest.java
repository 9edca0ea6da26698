/*
 * Extends the base user and token request with the flags and password sent to the flow endpoint,
 * serialized under snake_case JSON names.
 */
package link.xjtu.life.model;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import link.xjtu.core.net.BaseRequest;

public class StuFlowRequest extends BaseRequest {
    /**
     * Source-only marker for fields that hold the strings "True" or "False" instead of JSON
     * booleans.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StupidBool {}
    public static final String FALSE = "False", TRUE = "True";

    @SerializedName("has_password")
    @StupidBool
    public String hasPassword;
    @SerializedName("is_detail")
    @StupidBool
    public String isDetail;

    /**
     * The field is private, but Gson still serializes it directly.
     */
    @SerializedName("password")
    private String password;

    public StuFlowRequest(int userId, String userToken, String newToken,
                          String hasPassword, String isDetail, String password) {
        super(userId, userToken, newToken);
        this.hasPassword = hasPassword;
        this.isDetail = isDetail;
        this.password = password;
    }

}
