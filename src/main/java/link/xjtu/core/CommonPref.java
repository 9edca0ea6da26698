/*
 * Declares the persisted app state as getter and setter pairs: user id and names, both tokens, the
 * saved password, an open count and a preferences version. CommonPref__Treasure implements it over
 * SharedPreferences.
 */
package link.xjtu.core;

import android.content.Context;

import com.baoyz.treasure.Clear;
import com.baoyz.treasure.Preferences;
import com.baoyz.treasure.Treasure;

/**
 * The signed-in user and the tokens every request carries.
 */
@Preferences
public interface CommonPref {
    void setCurrentUserId(int currentUserId);

    int getCurrentUserId();

    void setCurrentUsername(String currentUsername);

    String getCurrentUsername();

    void setToken(String token);

    String getToken();

    void setNewToken(String newToken);

    String getNewToken();

    void setUserName(String userName);

    String getUserName();

    void setUserPassword(String userPassword);

    String getUserPassword();

    void setOpenTimes(int openTimes);

    int getOpenTimes();

    void setPrefVersion(int prefVersion);

    int getPrefVersion();

    @Clear
    void clear();

    class Factory {
        /**
         * Installs the Gson converter on each call before fetching the store, so values of
         * non-primitive types would be kept as JSON.
         */
        public static CommonPref create(Context context) {
            Treasure.setConverterFactory(new GsonConverterFactory());
            return Treasure.get(context.getApplicationContext(), CommonPref.class);
        }
    }
}
