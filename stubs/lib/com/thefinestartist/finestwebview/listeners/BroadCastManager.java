/**
 * Stand-in for FinestWebView (com.thefinestartist.finestwebview.listeners), which no registry
 * serves: passes page events of the FinestWebViewActivity opened under a key to the listeners
 * registered with that key, through local broadcasts, until the activity unregisters them.
 */
package com.thefinestartist.finestwebview.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class BroadCastManager {

    private static final String ACTION = "com.thefinestartist.finestwebview.BROADCAST.";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_URL = "url";
    private static final int PAGE_STARTED = 1;
    private static final int PAGE_FINISHED = 2;
    private static final int UNREGISTER = 3;

    private final LocalBroadcastManager manager;
    private final List<WebViewListener> listeners;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra(EXTRA_URL);
            switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
                case PAGE_STARTED:
                    for (WebViewListener listener : listeners) {
                        listener.onPageStarted(url);
                    }
                    break;
                case PAGE_FINISHED:
                    for (WebViewListener listener : listeners) {
                        listener.onPageFinished(url);
                    }
                    break;
                case UNREGISTER:
                    manager.unregisterReceiver(this);
                    break;
                default:
                    break;
            }
        }
    };

    public BroadCastManager(Context context, int key, List<WebViewListener> listeners) {
        this.manager = LocalBroadcastManager.getInstance(context);
        this.listeners = new ArrayList<>(listeners);
        manager.registerReceiver(receiver, new IntentFilter(ACTION + key));
    }

    public static void onPageStarted(Context context, int key, String url) {
        send(context, key, PAGE_STARTED, url);
    }

    public static void onPageFinished(Context context, int key, String url) {
        send(context, key, PAGE_FINISHED, url);
    }

    public static void unregister(Context context, int key) {
        send(context, key, UNREGISTER, null);
    }

    private static void send(Context context, int key, int type, String url) {
        Intent intent = new Intent(ACTION + key);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_URL, url);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
