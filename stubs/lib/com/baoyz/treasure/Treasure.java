/**
 * Stand-in for Treasure (com.baoyz.treasure), which no registry serves: hands out the hand-kept
 * *Pref__Treasure implementation of a @Preferences interface through the app's PreferencesFinder,
 * with the converter factory that was set globally.
 */
package com.baoyz.treasure;

import android.content.Context;

public class Treasure {

    private static Converter.Factory sConverterFactory;

    public static <T> T get(Context context, Class<T> interfaceClass) {
        return get(context, interfaceClass, null);
    }

    /**
     * A non-null name selects a separate preferences file for the same interface.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, Class<T> interfaceClass, String name) {
        Object preferences = PreferencesFinder.get(context, interfaceClass, name, sConverterFactory);
        if (preferences == null) {
            throw new IllegalArgumentException("No preferences implementation found for "
                    + interfaceClass.getName());
        }
        return (T) preferences;
    }

    /**
     * Used by every implementation handed out after this call to turn objects into strings and back.
     */
    public static void setConverterFactory(Converter.Factory factory) {
        sConverterFactory = factory;
    }
}
