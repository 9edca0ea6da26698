/*
 * Shows one web page as the fragment's whole view, under the help title. The address arrives as
 * the fragment argument Url. FragmentArgs fills it in onCreate, which runs before onCreateView
 * reads it.
 */
package link.xjtu.main.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import im.delight.android.webview.AdvancedWebView;

import link.xjtu.R;
import link.xjtu.core.view.BaseFragment;

/**
 * A help page: shows the page at Url.
 */
@FragmentWithArgs
public class HelpFragment extends BaseFragment {
    @Arg
    String Url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before onCreateView, or Url would still be unset when the page is loaded.
        FragmentArgs.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setupToolBar(R.string.help_title);
        // The web view is built in code, not inflated from a layout, and it is returned as the
        // fragment's only view.
        AdvancedWebView webView = new AdvancedWebView(getContext());
        webView.loadUrl(Url);
        return webView;
    }
}
