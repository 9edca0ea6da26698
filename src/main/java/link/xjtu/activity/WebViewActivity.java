/*
 * Shows one web page in a WebView under a toolbar whose title is the page title. onCreate installs
 * the toolbar as the action bar and finds the WebView before it calls loadPage, which depends on
 * both. The URL and title come from the "url" and "title" extras, with a fixed default page and
 * title when either is absent.
 */
package link.xjtu.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;

import link.xjtu.R;
import link.xjtu.core.util.StatusBarUtils;

public class WebViewActivity extends AppCompatActivity {
    private WebView webView;

    private void loadPage(String url, String title)
    {
        webView.loadUrl(url);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClientImpl(this));
        getSupportActionBar().setTitle(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        webView = (WebView) findViewById(R.id.web_view);
        Bundle bundle = getIntent().getExtras();
        // A null bundle means the intent carried no extras; a bundle that lacks one of the keys
        // falls back to the same defaults through getString.
        if (bundle != null)
        {
            loadPage(bundle.getString("url", "http://ic.xjtu.edu.cn/"), bundle.getString("title", "内置浏览器"));
        }
        else
        {
            loadPage("http://ic.xjtu.edu.cn/", "内置浏览器");
        }
    }

}
