/*
 * Turns each object into a string with a converter from the factory when storing it, and turns the
 * string back into the object when reading it. The choice of constructor picks the preferences
 * file, and clear empties whichever file was picked. A null factory does not fail at construction;
 * each typed accessor fails on first use instead.
 */
package link.xjtu.user.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;

import link.xjtu.user.model.entity.UserBasic;
import link.xjtu.user.model.entity.UserInfo;

/**
 * UserPref backed by SharedPreferences. Uses the file "userpref", with the keys "user" and
 * "userinfo".
 */
public class UserPref__Treasure implements UserPref {
    private SharedPreferences mPreferences;
    private SharedPreferences mConfigPreferences;
    private Converter.Factory mConverterFactory;

    public UserPref__Treasure(Context context, Converter.Factory converterFactory) {
        this.mPreferences = context.getSharedPreferences("userpref", Context.MODE_PRIVATE);
        this.mConverterFactory = converterFactory;
    }

    /**
     * The name selects a separate file, so name "a" uses "userpref_a" and keeps its data apart
     * from the default file.
     */
    public UserPref__Treasure(Context context, Converter.Factory converterFactory, String name) {
        this.mConverterFactory = converterFactory;
        this.mPreferences = context.getSharedPreferences("userpref" + "_" + name, Context.MODE_PRIVATE);
    }

    @Override
    public void setUser(UserBasic user) {
        // Each typed accessor checks for the factory first and throws NullPointerException when
        // none was given.
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<UserBasic, String> converter = mConverterFactory.fromType(UserBasic.class);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getUser right after this already sees the new user.
        mPreferences.edit().putString("user", converter.convert(user)).apply();
    }

    @Override
    public UserBasic getUser() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<String, UserBasic> converter = mConverterFactory.toType(UserBasic.class);
        // When nothing is stored, null is handed to the converter, and what comes back for null
        // depends on the converter.
        return converter.convert(mPreferences.getString("user", null));
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<UserInfo, String> converter = mConverterFactory.fromType(UserInfo.class);
        mPreferences.edit().putString("userinfo", converter.convert(userInfo)).apply();
    }

    @Override
    public UserInfo getUserInfo() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<String, UserInfo> converter = mConverterFactory.toType(UserInfo.class);
        // When nothing is stored, null goes to the converter here as well.
        return converter.convert(mPreferences.getString("userinfo", null));
    }

    @Override
    public void clear() {
        // clear needs no converter, so it works even when no factory was given.
        mPreferences.edit().clear().apply();
    }
}
