/**
 * Stand-in for the Utils library of FinestWebView (com.thefinestartist.utils.content), which no
 * registry serves: starts an activity from the application context kept by Base.initialize.
 */
package com.thefinestartist.utils.content;

import android.content.Intent;

import com.thefinestartist.Base;

public class Ctx {

    /**
     * The kept context is the application's, so the activity starts in a new task.
     */
    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Base.getContext().startActivity(intent);
    }
}
