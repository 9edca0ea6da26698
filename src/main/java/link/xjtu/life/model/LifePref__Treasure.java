/*
 * Implements LifePref over an Android SharedPreferences file, storing each object as a string
 * produced by the supplied converter factory and reading it back the same way. Every object setter
 * and getter first checks that a converter factory exists, then converts between the typed value
 * and a string under a fixed key; the password is kept as a plain string with no conversion.
 * Writes use apply, so they are queued asynchronously while later reads in the same process
 * already see the new value.
 */
package link.xjtu.life.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;

import link.xjtu.life.model.entity.Balance;
import link.xjtu.life.model.entity.DailyCountResponse;
import link.xjtu.life.model.entity.StuFlow;
import link.xjtu.life.model.entity.StuFlowHistoryList;

public class LifePref__Treasure implements LifePref {
    private SharedPreferences mPreferences;
    private SharedPreferences mConfigPreferences;

    private Converter.Factory mConverterFactory;

    /**
     * Uses the file name "lifepref". The second constructor appends an underscore and the key, so
     * key "a" gives the separate file "lifepref_a".
     */
    public LifePref__Treasure(Context mContext, Converter.Factory kFactory) {
        mPreferences = mContext.getSharedPreferences("lifepref", Context.MODE_PRIVATE);
        mConverterFactory = kFactory;
    }

    public LifePref__Treasure(Context mContext, Converter.Factory kFactory, String key) {
        mConverterFactory = kFactory;
        mPreferences = mContext.getSharedPreferences("lifepref"+'_'+key, Context.MODE_PRIVATE);
    }

    public void setBalance(Balance value) {
        // Each object accessor starts with this check, so a missing factory fails on its first
        // typed read or write.
        if(mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<Balance, String> converter = mConverterFactory.fromType(Balance.class);
        String dataStr = converter.convert(value);
        mPreferences.edit().putString("balance", dataStr).apply();
    };
    public Balance getBalance() {
        if(mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<String, Balance> converter = mConverterFactory.toType(Balance.class);
        // A missing key passes null into the converter. What comes back then depends on the
        // converter, and LifeRepository checks the result for null.
        return converter.convert(mPreferences.getString("balance", null));
    };

    public void setDailyCountList(DailyCountResponse value) {
        if(mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<DailyCountResponse, String> converter = mConverterFactory.fromType(DailyCountResponse.class);
        String dataStr = converter.convert(value);
        mPreferences.edit().putString("dailycountlist", dataStr).apply();
    };
    public DailyCountResponse getDailyCountList() {
        if(mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<String, DailyCountResponse> converter = mConverterFactory.toType(DailyCountResponse.class);
        return converter.convert(mPreferences.getString("dailycountlist", null));
    };

    public void setStuFlow(StuFlow value) {
        if(mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<StuFlow, String> converter = mConverterFactory.fromType(StuFlow.class);
        String dataStr = converter.convert(value);
        mPreferences.edit().putString("stuflow", dataStr).apply();
    };
    public StuFlow getStuFlow() {
        if(mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<String, StuFlow> converter = mConverterFactory.toType(StuFlow.class);
        return converter.convert(mPreferences.getString("stuflow", null));
    };

    public void setPassword(String value) {
        // No converter is involved here, so the password can be stored and read even without a
        // converter factory.
        mPreferences.edit().putString("password", value).apply();
    };
    public String getPassword() {
        return mPreferences.getString("password", null);
    };

    public void setHistory(StuFlowHistoryList value) {
        if(mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<StuFlowHistoryList, String> converter = mConverterFactory.fromType(StuFlowHistoryList.class);
        String dataStr = converter.convert(value);
        mPreferences.edit().putString("history", dataStr).apply();
    };
    public StuFlowHistoryList getHistory() {
        if(mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<String, StuFlowHistoryList> converter = mConverterFactory.toType(StuFlowHistoryList.class);
        return converter.convert(mPreferences.getString("history", null));
    };

    public void clear() {
        // Removes every key in this preferences file, including the password. Instances created
        // with another key keep their own file.
        mPreferences.edit().clear().apply();
    };
}
