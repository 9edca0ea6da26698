/*
 * Treasure-backed preference holding a dialog id. Factory installs a Gson converter globally, then
 * fetches the instance with the application context rather than the caller's.
 */
package link.xjtu.dialog.model;

import android.content.Context;

import com.baoyz.treasure.Clear;
import com.baoyz.treasure.Preferences;
import com.baoyz.treasure.Treasure;

import link.xjtu.core.GsonConverterFactory;

@Preferences
public interface DialogPref {
    void setDialogId(String dialogId);

    String getDialogId();

    @Clear
    void clear();

    class Factory {
        public static DialogPref create(Context context) {
            Treasure.setConverterFactory(new GsonConverterFactory());
            return Treasure.get(context.getApplicationContext(), DialogPref.class);
        }
    }
}
