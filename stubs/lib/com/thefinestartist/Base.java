/**
 * Stand-in for the Utils library of FinestWebView (com.thefinestartist), which no registry
 * serves: keeps the application context for the static helpers in com.thefinestartist.utils.
 */
package com.thefinestartist;

import android.content.Context;

public class Base {

    private static Context context;

    /**
     * Keeps the application context of the given context; the helpers need this call first.
     */
    public static void initialize(Context context) {
        Base.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Base.initialize(Context) has not been called");
        }
        return context;
    }
}
