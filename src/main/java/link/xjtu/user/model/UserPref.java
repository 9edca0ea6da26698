/*
 * Declares the stored user data, one UserBasic and one UserInfo, as a Treasure preferences
 * interface. Factory installs a Gson converter and returns the implementation bound to the
 * application context, so the stored objects become strings.
 */
package link.xjtu.user.model;

import android.content.Context;

import com.baoyz.treasure.Clear;
import com.baoyz.treasure.Preferences;
import com.baoyz.treasure.Treasure;

import link.xjtu.core.GsonConverterFactory;
import link.xjtu.user.model.entity.UserBasic;
import link.xjtu.user.model.entity.UserInfo;

@Preferences
public interface UserPref {
    void setUser(UserBasic user);

    UserBasic getUser();

    void setUserInfo(UserInfo userInfo);

    UserInfo getUserInfo();

    /**
     * Empties the whole preferences file, both stored objects included.
     */
    @Clear
    void clear();

    class Factory {
        public static UserPref create(Context context) {
            // The converter factory is set globally on every create, before the implementation is
            // fetched. The get and set methods need it to turn objects into strings.
            Treasure.setConverterFactory(new GsonConverterFactory());
            return Treasure.get(context.getApplicationContext(), UserPref.class);
        }
    }
}
