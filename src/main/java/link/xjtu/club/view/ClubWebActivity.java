/*
 * Hosts a club web page in an AdvancedWebView, optionally autofills its form with the signed-in
 * user's details, and offers a share menu. onCreate reads the URL and web type from the launch
 * intent, wires the listener and chrome client in init, then loads the page. onPageFinished
 * injects the script from getJsString when the type is "INJECTION". The share item goes through
 * the generated permissions dispatcher, which calls shareInfo or showRationaleForShare depending
 * on the permission state.
 */
package link.xjtu.club.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import im.delight.android.webview.AdvancedWebView;

import link.xjtu.R;
import link.xjtu.core.util.BitmapUtils;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.user.UserRepository;
import link.xjtu.user.model.entity.UserInfo;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ClubWebActivity extends BaseActivity implements AdvancedWebView.Listener {

    public static final String WEB_TYPE = "WEB_TYPE";
    public static final String URL = "URL";

    /**
     * Platforms offered in the share panel opened by shareInfo.
     */
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    String url;
    String webType;


    /**
     * The extras set here are read back in onCreate under the same keys.
     */
    public static Intent newIntent(Context packageContext, String url, String webType) {
        Intent i = new Intent(packageContext, ClubWebActivity.class);
        i.putExtra(WEB_TYPE, webType);
        i.putExtra(URL, url);
        return i;
    }

    AdvancedWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_web_view);


        url = getIntent().getStringExtra(URL);
        webType = getIntent().getStringExtra(WEB_TYPE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);

        webView = (AdvancedWebView) findViewById(R.id.web_view);

        // init registers this activity as the listener before loadUrl, so onPageStarted and
        // onPageFinished fire for the first load.
        init(url);

        webView.loadUrl(url);
    }

    private void init(String url) {

        webView.setListener(this, this);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                System.out.println(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                Logger.d("message : " + message);
                // The key listener returns true for every key, so Back cannot dismiss the alert;
                // the only way out is the confirm button, which closes the whole activity.
                new android.support.v7.app.AlertDialog.Builder(ClubWebActivity.this).setTitle("提示").setMessage(message).setOnKeyListener((dialogInterface, i, keyEvent) -> true)
                        .setPositiveButton("确认", (dialog, which) -> finish())
                        .create().show();
                // Returning true tells the WebView the alert was handled here, so the default
                // dialog is not shown.
                return true;
            }
        });
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        Logger.i("PAGE_START " + url);
    }

    @Override
    public void onPageFinished(String url) {
        // This runs after every finished page, including later navigations, so the form script is
        // injected again each time.
        if (webType.equals("INJECTION")) {
            Log.i("INJECTION", "INJECTION");
            UserInfo userInfo = UserRepository.getInstance(this).getUserInfoFromDisk();
            // evaluateJavascript exists from KitKat onward; older versions run the script by
            // loading a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(getJsString(userInfo), null);
            } else {
                webView.loadUrl("javascript:" + getJsString(userInfo), null);
            }
        }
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


    // Builds a script that fills the page's form fields with the user's info.
    public String getJsString(UserInfo userInfo) {

        // datas and keys are parallel arrays: a label containing keys[i] receives datas[i]. For
        // example, a .field with data-api-code "3" whose text contains the second key targets
        // #entry_3 and gets stuId. Inputs get the value set; selects get the option whose text
        // equals it marked selected. The script depends on the page providing jQuery as $.
        String s = "(function(){var datas = ['" + escapeJs(userInfo.name)
                + "','" + escapeJs(userInfo.stuId)
                + "','" + escapeJs(userInfo.college)
                + "','" + escapeJs(userInfo.major)
                + "','" + escapeJs(userInfo.academy) + "'];\n" +
                "var keys = ['姓名','学号','学院','专业','书院']; \n" +
                "$('.field') .each(function(){\n" +
                "\tvar field_id = '#entry_' + $(this).attr('data-api-code');\n" +
                "\tvar text = $(this).text();\n" +
                "\tfor (var i=0;i<keys.length;i++) {\n" +
                "\t\tif (text.indexOf(keys[i])>=0) {\n" +
                "\t\t\tif ($(field_id).is('input')) {\n" +
                "\t\t\t\t$(field_id).val(datas[i]);\n" +
                "\t\t\t} else if($(field_id).is('select')) {\n" +
                "\t\t\t\t$(field_id).children().each(function(){\n" +
                "\t\t\t\t\tif($(this).text() == datas[i]){\n" +
                "\t\t\t\t\t\t$(this).attr('selected',true); \n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t})\n" +
                "\t\t\t}\n" +
                "\t\t\t\n" +
                "\t\t}\n" +
                "  \t}\n" +
                " });\n" +
                " $('.published').hide();" + "})()";
        return s;
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String value) {
        // The caller wraps the result in quotes, so a null field becomes the four-letter text null
        // in the page, not a JavaScript null.
        if (value == null) {
            return "null";
        }
        // Backslashes are replaced first so the backslashes added for quotes and line breaks are
        // not doubled; for example O'Neil becomes O\'Neil.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }


    @Override
    public void onBackPressed() {
        Logger.d("Back");
        // super.onBackPressed only runs when the web view's own back handling returns true, so the
        // web view gets the first chance at the key.
        if (webView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        // The web view is paused before super.onPause, and destroyed before super.onDestroy below.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        webView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.club_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.action_share:
                // Sharing goes through the dispatcher so the runtime permissions are checked
                // first; the method then still returns the superclass result.
                ClubWebActivityPermissionsDispatcher.shareInfoWithCheck(this);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void shareInfo() {

        UMImage image = null;
        try {
            // The logo is decoded sampled toward 200 by 200; any failure here or in building the
            // share action is only printed, and no share panel opens.
            image = new UMImage(this, BitmapUtils.decodeSampledBitmapFromDrawable(getResources(), R.drawable.logo, 200, 200));
            new ShareAction(this).setDisplayList(displaylist)
                    .withText("分享来自西交Link")
                    .withTitle(webView.getTitle() + "邀请你加入")
                    .withTargetUrl(url)
                    .withMedia(image)
                    .open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForShare(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("您需要授予权限，以便能够进行分享")
                .setPositiveButton("确定", (dialog, button) -> request.proceed())
                .setNegativeButton("等等再说吧", (dialog, button) -> request.cancel())
                .show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so a grant for the share request runs shareInfo.
        ClubWebActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


}
