/*
 * Handles login in two ways: a web page loaded into a WebView, and login(), which sends the stored
 * credentials through ApiClient. onCreate fetches the session and client singletons that login()
 * relies on. onCreateView sets up the toolbar and shows a progress dialog, and clears cookies when
 * no token is stored. It then loads the login page and installs a LoginWebViewClient that gets the
 * dialog and cookie manager. The host must implement LectureOpenListener.
 */
package link.xjtu.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Toast;

import link.xjtu.R;
import link.xjtu.helper.UserSession;
import link.xjtu.network.ApiClient;
import link.xjtu.util.UiUtils;

public class LoginCasFragment extends Fragment {
    private WebView webView;
    ApiClient requestManager;
    UserSession userHelper;

    /**
     * Returns with a toast when offline, and without any message when the user id or token is null
     * or empty. If createLoginRequest returns null, an unknown-error toast is shown instead of
     * queuing. Example: an empty token makes TextUtils.isEmpty true, so nothing is sent.
     */
    public final void login() {
        if (!ApiClient.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络没有打开", Toast.LENGTH_LONG).show();
            return;
        }
        String username = userHelper.getUserId();
        String pwd = userHelper.getToken();

        new StringBuilder().append(username).append(",").append(pwd);
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pwd)) {
            new StringBuilder().append(username).append(" ").append(pwd);
            return;
        }
        com.a.a.a.o request = requestManager.createLoginRequest(
                username, pwd, new LoginResponseListener(this), new LoginErrorListener(this));
        if (request != null)
            requestManager.addToRequestQueue(request);
        else
            Toast.makeText(getContext(), "未知错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement LectureOpenListener; a failed cast is rethrown with the
            // context's description.
            listener = (LectureOpenListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context
                    .toString()
                    + " must implement OnLoginClickListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both singletons get the application context, not the activity.
        userHelper = UserSession.getInstance(getActivity().getApplicationContext());
        requestManager = ApiClient.getInstance(getActivity().getApplicationContext());
    }

    /**
     * Set in onAttach and cleared in onDetach.
     */
    LectureOpenListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login_cas, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("登录");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        webView = (WebView) view.findViewById(R.id.curricularWeb);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The shared WebView cookie store; it is used below and handed to the WebView client.
        final CookieManager manager = CookieManager.getInstance();

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // The dialog is shown before the page starts loading; only the LoginWebViewClient, which
        // receives it, holds a reference afterwards.
        UiUtils.showProgress(progressDialog, "登录", "正在获取登录页面");
        // With no stored token, all cookies are removed before the login page loads.
        if (TextUtils.isEmpty(userHelper.getToken()))
            manager.removeAllCookie();

        webView.loadUrl("https://campus-portal.example/api/1.0/auth/login/");
        // The client gets this fragment, the dialog and the cookie manager.
        webView.setWebViewClient(new LoginWebViewClient(this, progressDialog, manager));

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
