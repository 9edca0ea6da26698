/*
 * Declares the main screen's stored settings: the card order, the drawer entries and an unread
 * message count.
 */
package link.xjtu.main.model;

import android.content.Context;

import com.baoyz.treasure.Preferences;
import com.baoyz.treasure.Treasure;

import link.xjtu.core.GsonConverterFactory;

@Preferences
public interface MainPref {
    void setItemTypeList(ItemTypeList itemtypelist);

    ItemTypeList getItemTypeList();

    void setDrawerItemList(DrawerItemList draweritemlist);

    DrawerItemList getDrawerItemList();

    void setMessageCount(int count);

    int getMessageCount();

    class Factory{
        /**
         * Sets the Gson converter on Treasure before fetching, and passes the application context
         * so the returned object does not hold an Activity.
         */
        public static MainPref create(Context context) {
            Treasure.setConverterFactory(new GsonConverterFactory());
            return Treasure.get(context.getApplicationContext(), MainPref.class);
        }
    }
}
