/*
 * Request body for the library login call; it adds the library username and password, serialized
 * as lib_username and lib_password, to the base request fields.
 */
package link.xjtu.edu.model;

import com.google.gson.annotations.SerializedName;

import link.xjtu.core.net.BaseRequest;

public class LibLoginRequest extends BaseRequest {
    @SerializedName("lib_username")
    public String username;

    @SerializedName("lib_password")
    public String password;

    public LibLoginRequest(int id, String userToken, String newToken, String username, String password) {
        super(id, userToken, newToken);
        this.username = username;
        this.password = password;
    }
}
