/*
 * Shows a help web page in an AdvancedWebView under a toolbar. It picks the general help page or
 * the money help page from an int type passed in the starting intent. A progress dialog covers the
 * load until onPageFinished, and the activity forwards its resume, pause and destroy callbacks to
 * the web view.
 */
package link.xjtu.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.orhanobut.logger.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import im.delight.android.webview.AdvancedWebView;

import link.xjtu.R;
import link.xjtu.core.view.BaseActivity;

@SuppressWarnings("deprecation")
public class HelpActivity extends BaseActivity implements im.delight.android.webview.AdvancedWebView.Listener{

    @IntDef({COMMOM, MONEY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HelpType {
    }

    private static final String loadUrlCommon = "https://help.example/web/help/";
    private static final String loadUrlMoney = "https://help.example/web/help/class/1/";
    public static final int COMMOM = 1;
    public static final int MONEY = 2;
    public static final String EXTRA_TYPE = "extra_type";
    AdvancedWebView webView;

    /**
     * Builds the intent that starts this activity, storing the type under EXTRA_TYPE. The HelpType
     * annotation lets lint flag values other than COMMOM and MONEY.
     */
    public static Intent newIntent(Context context,@HelpType int type){
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_web_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        webView = (AdvancedWebView)findViewById(R.id.web_view);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.help_title);

        // A missing extra defaults to 1, which is COMMOM. The literal 2 tested below equals MONEY,
        // so this choice matches selectUrl.
        int type = getIntent().getIntExtra(EXTRA_TYPE,1);
        eventType = type;
        // Registers this activity as both host and listener, so page callbacks arrive in the
        // methods below.
        webView.setListener(this,this);
        if(type == 2)
            webView.loadUrl(loadUrlMoney);
        else
            webView.loadUrl(loadUrlCommon);
        showProgressDialog("请稍等","正在加载...");
    }

    /**
     * Loads a page by type code. Unknown codes load the general help page, the same as COMMOM.
     */
    public void selectUrl(int type){
        switch (type){
            case COMMOM:
                webView.loadUrl(loadUrlCommon);
                break;
            case MONEY:
                webView.loadUrl(loadUrlMoney);
                break;
            default:
                webView.loadUrl(loadUrlCommon);
                break;
        }
    }

    /*--------------------------------AdvanceWebView.Listener-------------------------*/

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
        Logger.d("URL " + url);
        cancelProgressDialog();
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onResume(){
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause(){
        // The web view is paused before super.onPause, the reverse of onResume, where the web view
        // resumes after the activity.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy(){
        // Closes a progress dialog that is still open, for example when the user leaves before the
        // page finishes. The null check skips the web view if it was never assigned.
        cancelProgressDialog();
        if(webView != null)
            webView.onDestroy();
        super.onDestroy();
    }

}
