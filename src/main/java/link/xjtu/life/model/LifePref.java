/*
 * Declares the typed preference store for the life module's cached balance, daily records, flow,
 * history and password. The Treasure library supplies the implementation, and Factory wires in
 * Gson conversion before obtaining it.
 */
package link.xjtu.life.model;

import android.content.Context;

import com.baoyz.treasure.Clear;
import com.baoyz.treasure.Preferences;
import com.baoyz.treasure.Treasure;

import link.xjtu.core.GsonConverterFactory;
import link.xjtu.life.model.entity.Balance;
import link.xjtu.life.model.entity.DailyCountResponse;
import link.xjtu.life.model.entity.StuFlow;
import link.xjtu.life.model.entity.StuFlowHistoryList;

@Preferences
public interface LifePref {
    void setBalance(Balance value);
    Balance getBalance();

    void setDailyCountList(DailyCountResponse value);
    DailyCountResponse getDailyCountList();

    void setStuFlow(StuFlow value);
    StuFlow getStuFlow();

    void setPassword(String value);
    String getPassword();

    void setHistory(StuFlowHistoryList value);
    StuFlowHistoryList getHistory();

    @Clear
    void clear();

    class Factory {
        public static LifePref create(Context context) {
            // The converter factory is set globally on Treasure before get, because the typed
            // accessors throw when they have none.
            Treasure.setConverterFactory(new GsonConverterFactory());
            return Treasure.get(context.getApplicationContext(), LifePref.class);
        }
    }
}
