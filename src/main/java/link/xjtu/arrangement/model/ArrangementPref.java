/*
 * Declares a typed preferences store for the cached event response and a separate event list, with
 * an implementation such as ArrangementPref__Treasure behind it; Factory is the entry point.
 */
package link.xjtu.arrangement.model;

import android.content.Context;

import com.baoyz.treasure.Clear;
import com.baoyz.treasure.Preferences;
import com.baoyz.treasure.Treasure;

import java.util.ArrayList;

import link.xjtu.arrangement.model.entity.Arrangement;
import link.xjtu.arrangement.model.entity.ArrangementResponse;
import link.xjtu.core.GsonConverterFactory;

@Preferences
public interface ArrangementPref {

    void setArrangement(ArrangementResponse arrangement);

    ArrangementResponse getArrangement();

    void setArrangementList(ArrayList<Arrangement> arrangementList);

    ArrayList<Arrangement> getArrangementList();

    @Clear
    void clear();

    class Factory {
        public static ArrangementPref create(Context context) {
            // Installs the Gson converter first, so stored objects are written as JSON strings.
            Treasure.setConverterFactory(new GsonConverterFactory());
            // The application context keeps the store from holding on to an Activity.
            return Treasure.get(context.getApplicationContext(), ArrangementPref.class);
        }
    }
}
