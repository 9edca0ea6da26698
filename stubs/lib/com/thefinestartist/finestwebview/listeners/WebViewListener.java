/**
 * Stand-in for FinestWebView (com.thefinestartist.finestwebview.listeners), which no registry
 * serves: a listener on the pages that a FinestWebViewActivity loads, told through
 * BroadCastManager.
 */
package com.thefinestartist.finestwebview.listeners;

public abstract class WebViewListener {

    public void onPageStarted(String url) {
    }

    public void onPageFinished(String url) {
    }
}
