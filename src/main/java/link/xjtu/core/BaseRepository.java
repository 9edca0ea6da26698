package link.xjtu.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import link.xjtu.core.util.CipherUtils;

/**
 * Base of the repositories: the context, the common preferences and the tokens that requests carry.
 */
public abstract class BaseRepository {
    protected Context context;
    protected CommonPref commonPref;

    public BaseRepository(Context context) {
        this.context = context;
        this.commonPref = CommonPref.Factory.create(context);
    }

    /**
     * The user token with the time it is sent, RSA-encrypted for the server and Base64-encoded;
     * null when nobody is signed in.
     */
    public String getRequestToken() {
        return encryptToken(commonPref.getToken() + ":" + System.currentTimeMillis() / 1000);
    }

    /**
     * The user token RSA-encrypted and Base64-encoded, without the time.
     */
    public String getTokenWithoutTime() {
        return encryptToken(commonPref.getToken());
    }

    private String encryptToken(String token) {
        if (TextUtils.isEmpty(commonPref.getToken())) {
            return null;
        }
        try {
            return Base64.encodeToString(CipherUtils.encrypt(token.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The CAS token of the latest sign-in, sent until the server takes it as the user token.
     */
    public String getNewRequestToken() {
        return commonPref.getNewToken();
    }

    public String getNewToken() {
        return commonPref.getNewToken();
    }

    public void setNewToken(String token) {
        commonPref.setNewToken(token);
    }

    /**
     * The server has taken the new token as the user token. A later reply about the same token
     * finds it moved already.
     */
    public void resetToken() {
        if (!TextUtils.isEmpty(commonPref.getNewToken())) {
            commonPref.setToken(commonPref.getNewToken());
            commonPref.setNewToken("");
        }
    }

    public void setCurrentUser(int userId, String netId, String oldToken, String token) {
        commonPref.setCurrentUserId(userId);
        commonPref.setCurrentUsername(netId);
        commonPref.setToken(oldToken);
        commonPref.setNewToken(token);
    }

    public abstract void clear();
}
