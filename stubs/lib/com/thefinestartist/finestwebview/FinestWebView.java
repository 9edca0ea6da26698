/**
 * Stand-in for FinestWebView (com.thefinestartist.finestwebview), which no registry serves: the
 * builder that opens FinestWebViewActivity on a URL, carrying its settings in the intent extra
 * "builder".
 */
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.thefinestartist.Base;
import com.thefinestartist.finestwebview.listeners.BroadCastManager;
import com.thefinestartist.finestwebview.listeners.WebViewListener;
import com.thefinestartist.utils.content.Ctx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FinestWebView {

    public static class Builder implements Serializable {

        protected final transient Context context;
        protected transient List<WebViewListener> listeners = new ArrayList<>();

        protected Integer key;
        protected String url;
        protected String data;

        protected Boolean webViewAppCacheEnabled;
        protected Boolean webViewDomStorageEnabled;

        protected Integer animationOpenEnter = android.R.anim.fade_in;
        protected Integer animationOpenExit = android.R.anim.fade_out;

        public Builder(@NonNull Activity activity) {
            this.context = activity;
            Base.initialize(activity);
        }

        public Builder(@NonNull Context context) {
            this.context = context;
            Base.initialize(context);
        }

        public Builder webViewAppCacheEnabled(boolean webViewAppCacheEnabled) {
            this.webViewAppCacheEnabled = webViewAppCacheEnabled;
            return this;
        }

        public Builder webViewDomStorageEnabled(boolean webViewDomStorageEnabled) {
            this.webViewDomStorageEnabled = webViewDomStorageEnabled;
            return this;
        }

        public void show(@NonNull String url) {
            show(url, null);
        }

        /**
         * Opens FinestWebViewActivity on url, or on the HTML in data when data is not null.
         */
        protected void show(String url, String data) {
            this.url = url;
            this.data = data;
            this.key = System.identityHashCode(this);

            // No method of this stub adds a listener, so the list stays empty and no
            // BroadCastManager is made. The library's Builder fills it through setWebViewListener
            // and addWebViewListener.
            if (!listeners.isEmpty()) {
                new BroadCastManager(context, key, listeners);
            }

            Intent intent = new Intent(context, FinestWebViewActivity.class);
            intent.putExtra("builder", this);
            Ctx.startActivity(intent);

            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(animationOpenEnter, animationOpenExit);
            }
        }
    }
}
