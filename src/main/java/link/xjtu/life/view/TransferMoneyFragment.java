/*
 * Shows the card money-transfer web page in an AdvancedWebView, signing in through CAS by seeding
 * the ticket-granting cookie from the stored token. Page-finished callbacks drive three flags:
 * once the site root loads, the transfer page is requested; the first transfer-page load gets a
 * script injected and the progress dialog closed; a second consecutive CAS login redirect posts a
 * LoginEvent instead of looping. JavaScript alerts become native dialogs, and the web view follows
 * the fragment's lifecycle.
 */
package link.xjtu.life.view;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.orhanobut.logger.Logger;

import im.delight.android.webview.AdvancedWebView;

import link.xjtu.R;
import link.xjtu.core.CommonPref;
import link.xjtu.core.LinkApplication;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.user.model.LoginEvent;

public class TransferMoneyFragment extends BaseFragment implements AdvancedWebView.Listener {

  private static final String loadUrl = "http://card.xjtu.edu.cn:8070/SynCard/Manage/Transfer";
  /**
   * Set once the site root has loaded, so the transfer page is requested only once.
   */
  boolean isFinishedLogin = false;
  /**
   * Guards the script injection so it runs on the first transfer-page load only.
   */
  boolean isFinishedLoading = false;
  /**
   * True after one redirect to the CAS login; a second one in a row triggers re-login, and a URL
   * carrying a ticket resets it.
   */
  boolean isRedirectToCas = false;
  AdvancedWebView webView;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.life_transfer_money_fragment, container, false);
    webView = ((AdvancedWebView)view.findViewById(R.id.web_view));

    setupToolBar(R.string.life_transfer_money_title);

    init();

    showProgressDialog("请稍等","正在加载...");
    webView.loadUrl(loadUrl);
    setHasOptionsMenu(true);
    return view;
  }

  public void init() {
    webView.setListener(getActivity(), this);

    // clear cookie
    CookieManager.getInstance().removeAllCookie();

    CommonPref commonPref = LinkApplication.get(getContext()).getCommonPref();

    // Prefers the newer token and falls back to the older one when the newer is null or empty.
    String token = TextUtils.isEmpty(commonPref.getNewToken()) ? commonPref.getToken()
        : commonPref.getNewToken();

    // Sets the CASTGC cookie on the CAS host so the login redirect can proceed without a sign-in
    // form.
    CookieManager.getInstance().setCookie("cas.xjtu.edu.cn", "CASTGC=" + token);

    webView.setWebChromeClient(new WebChromeClient() {
      @Override public void onProgressChanged(WebView view, int newProgress) {
        System.out.println(newProgress);
        super.onProgressChanged(view, newProgress);
      }

      // The dialog's key listener consumes every key, back included, so only the confirm button
      // closes it and confirms the JsResult; returning true marks the alert as handled.
      @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new android.support.v7.app.AlertDialog.Builder(getContext()).setTitle("提示")
            .setMessage(message)
            .setOnKeyListener((dialog, keyCode, event) -> {
              return true;
            })
            .setPositiveButton("确认", (dialog, which) -> {
              result.confirm();
            })
            .create()
            .show();
        return true;
      }
    });
  }

  @Override public void onPageStarted(String url, Bitmap favicon) {
    if (url.equals("http://card.xjtu.edu.cn:8070/")) {
      Logger.d("start:\n" + url);
    }
  }

  @Override public void onPageFinished(String url) {
    Log.i("TRANSFER_URL", url);
    // Reaching the site root means sign-in finished; the transfer page is loaded on the first
    // arrival only.
    if (url.equals("http://card.xjtu.edu.cn:8070/")) {
      Logger.d("URL:\n" + url);
      if (!isFinishedLogin) {
        isFinishedLogin = true;
        Log.i("Login_Finish", url + "yes");
        webView.loadUrl("http://card.xjtu.edu.cn:8070/SynCard/Manage/Transfer");
      }
    } else if (url.contains("/SynCard/Manage/Transfer")) {
      // 添加JS
      if (!isFinishedLoading) {
        Logger.d("Finished Loading,Prepare to Add JS");
        isFinishedLoading = true;
        // evaluateJavascript exists from KitKat on; older versions run the script through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          webView.evaluateJavascript(getJsString(), null);
        } else {
          webView.loadUrl("javascript:" + getJsString(),null);
        }
        cancelProgressDialog();
      }
    } else if (url.contains("service=http://card.xjtu.edu.cn:8070/Account/CASLogin")) {
      // 第二次跳转到CAS登录时，请求重新登录

      if (isRedirectToCas) {
        Logger.d("RELOGIN");
        // Stops this second redirect and resets the flag, so a later attempt starts counting
        // afresh.
        webView.stopLoading();
        isRedirectToCas = false;
        RxBus.getDefault().post(new LoginEvent());
      } else {
        isRedirectToCas = true;
      }
    } else if (url.contains("ticket=")) {
      // A URL carrying a CAS ticket means sign-in is proceeding, so the redirect count resets.
      isRedirectToCas = false;
    }
  }

  @Override public void onPageError(int errorCode, String description, String failingUrl) {

  }

  @Override
  public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
      String contentDisposition, String userAgent) {
    //not support down load
  }

  @Override public void onExternalPageRequest(String url) {
    //no external page
  }

  /**
   * Builds a script that adds a format-detection meta tag, strips padding from the first page div,
   * removes its first and last inner divs, disables text selection, and gives the amount and
   * password inputs a digits-only pattern.
   */
  public String getJsString() {
    StringBuilder jsBuilder = new StringBuilder();
    jsBuilder.append("(function(){var nmeta = document.createElement('meta');");
    jsBuilder.append("nmeta.content = 'telephone=no,user-scalable=no';");
    jsBuilder.append("nmeta.name = 'format-detection';");
    jsBuilder.append("document.getElementsByTagName('head')[0].appendChild(nmeta);");
    jsBuilder.append("var page = document.body.getElementsByTagName('div')[0];");
    jsBuilder.append("page.style.paddingTop = 0;");
    jsBuilder.append("page.style.paddingBottom = 0;page.style.height='100%';");
    jsBuilder.append("var divs = page.getElementsByTagName('div');");
    jsBuilder.append("var header = divs[0];");
    jsBuilder.append("var footer = divs[divs.length-1];");
    jsBuilder.append("header.style.visibility='hidden';");
    jsBuilder.append("footer.style.visibility='hidden';");
    jsBuilder.append("header.parentNode.removeChild(header);");
    jsBuilder.append("footer.parentNode.removeChild(footer);");
    jsBuilder.append("document.documentElement.style.webkitUserSelect='none';");
    jsBuilder.append("document.getElementById('txtAmount').pattern='[0-9]*';");
    jsBuilder.append("document.getElementById('Password').pattern='[0-9]*';})()");
    Logger.i("javascript", jsBuilder.toString());
    return jsBuilder.toString();
  }

  @Override public void onResume() {
    super.onResume();
    webView.onResume();
  }

  @Override public void onPause() {
    webView.onPause();
    super.onPause();
  }

  /**
   * Closes the dialog first in case loading never finished; webView is null if no view was
   * created.
   */
  @Override public void onDestroy() {
    cancelProgressDialog();
    if (webView != null) {
      webView.onDestroy();
    }
    super.onDestroy();
  }
}
