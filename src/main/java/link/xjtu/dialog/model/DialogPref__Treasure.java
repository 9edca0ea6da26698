/*
 * Implements DialogPref on Android SharedPreferences, storing the dialog id as a string under one
 * key.
 */
package link.xjtu.dialog.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;

/**
 * The implementation class of {@link DialogPref}
 */
public class DialogPref__Treasure implements DialogPref {
    private Converter.Factory mConverterFactory;
    private SharedPreferences mPreferences;
    private SharedPreferences mConfigPreferences;

    /**
     * The default store is the private file dialogpref; the named constructor uses dialogpref_
     * plus the name, keeping separate stores apart.
     */
    public DialogPref__Treasure(Context context, Converter.Factory converterFactory) {
        mPreferences = context.getSharedPreferences("dialogpref", 0);
        mConverterFactory = converterFactory;
    }

    public DialogPref__Treasure(Context context, Converter.Factory converterFactory, String name) {
        mConverterFactory = converterFactory;
        mPreferences = context.getSharedPreferences("dialogpref_" + name, 0);
    }

    @Override
    public void setDialogId(String dialogId) {
        // apply writes to disk in the background, while a read right after already sees the new
        // value in memory.
        mPreferences.edit().putString("dialogid", dialogId).apply();
    }

    @Override
    public String getDialogId() {
        // Null when no id has been saved, or after clear.
        return mPreferences.getString("dialogid", null);
    }

    @Override
    public void clear() {
        mPreferences.edit().clear().apply();
    }

}
