/*
 * Implements each CommonPref property as one key in a private SharedPreferences file. Each setter
 * opens an editor, writes a single value and applies it. Each getter reads the same key with a
 * default: 0 for ints and null for strings. A setter and its getter must use the same key string,
 * or the getter reads the default forever.
 */
package link.xjtu.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;

/**
 * CommonPref backed by SharedPreferences. Uses the file "commonpref" with lowercase keys.
 */
public class CommonPref__Treasure implements CommonPref {
    private SharedPreferences mPreferences;
    private SharedPreferences mConfigPreferences;
    private Converter.Factory mConverterFactory;

    public CommonPref__Treasure(Context context, Converter.Factory converterFactory) {
        this.mPreferences = context.getSharedPreferences("commonpref", Context.MODE_PRIVATE);
        this.mConverterFactory = converterFactory;
    }

    /**
     * The named form uses a separate file, "commonpref_" plus the name, so stores with different
     * names never share values.
     */
    public CommonPref__Treasure(Context context, Converter.Factory converterFactory, String name) {
        this.mConverterFactory = converterFactory;
        this.mPreferences = context.getSharedPreferences("commonpref" + "_" + name, Context.MODE_PRIVATE);
    }

    @Override
    public void setCurrentUserId(int currentUserId) {
        // apply() updates memory at once and writes to disk in the background, so a getter called
        // right after already sees the new value.
        mPreferences.edit()
                .putInt("currentuserid", currentUserId)
                .apply();
    }

    @Override
    public int getCurrentUserId() {
        // An unset id reads as 0, which isLogin treats as not signed in.
        return mPreferences.getInt("currentuserid", 0);
    }

    @Override
    public void setCurrentUsername(String currentUsername) {
        mPreferences.edit()
                .putString("currentusername", currentUsername)
                .apply();
    }

    @Override
    public String getCurrentUsername() {
        return mPreferences.getString("currentusername", null);
    }

    @Override
    public void setToken(String token) {
        mPreferences.edit()
                .putString("token", token)
                .apply();
    }

    @Override
    public String getToken() {
        return mPreferences.getString("token", null);
    }

    @Override
    public void setNewToken(String newToken) {
        mPreferences.edit()
                .putString("newtoken", newToken)
                .apply();
    }

    @Override
    public String getNewToken() {
        // Reads null until first set; resetToken writes "" after moving the value, so both null
        // and "" mean no pending token.
        return mPreferences.getString("newtoken", null);
    }

    @Override
    public void setUserName(String userName) {
        mPreferences.edit()
                .putString("username", userName)
                .apply();
    }

    @Override
    public String getUserName() {
        return mPreferences.getString("username", null);
    }

    @Override
    public void setUserPassword(String userPassword) {
        mPreferences.edit()
                .putString("userpassword", userPassword)
                .apply();
    }

    @Override
    public String getUserPassword() {
        return mPreferences.getString("userpassword", null);
    }

    @Override
    public void setOpenTimes(int openTimes) {
        mPreferences.edit()
                .putInt("opentimes", openTimes)
                .apply();
    }

    @Override
    public int getOpenTimes() {
        return mPreferences.getInt("opentimes", 0);
    }

    @Override
    public void setPrefVersion(int prefVersion) {
        mPreferences.edit()
                .putInt("prefversion", prefVersion)
                .apply();
    }

    @Override
    public int getPrefVersion() {
        return mPreferences.getInt("prefversion", 0);
    }

    @Override
    public void clear() {
        // Drops every key of this file; afterwards ids read 0 and strings read null.
        mPreferences.edit().clear().apply();
    }
}
