/*
 * Shows one digest item as a web page inside an AdvancedWebView and offers to share it from the
 * options menu. FragmentArgs injects its arguments (item, type, and optionally appendix and
 * originalUrl) in onCreate. onCreateView then reads type to title the toolbar and item.url to
 * build the page address. The web view's lifecycle is forwarded from onResume, onPause and
 * onDestroy, and a progress dialog covers the load until onPageFinished. Sharing goes through
 * DigestDetailFragmentPermissionsDispatcher, which calls shareInfo once the location and storage
 * permissions are held and receives the permission results back from this fragment.
 */
package link.xjtu.digest.view;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import im.delight.android.webview.AdvancedWebView;

import link.xjtu.R;
import link.xjtu.core.util.BitmapUtils;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.digest.model.entity.DigestItem;
import link.xjtu.digest.model.entity.NewsAppendix;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Fragment with detail information
 */
@FragmentWithArgs
@RuntimePermissions
public class DigestDetailFragment extends BaseFragment {
    /**
     * Required argument, stored through ParcelerArgsBundler to match the Parcels wrapping used for
     * the activity's extra.
     */
    @Arg(bundler = ParcelerArgsBundler.class)
    DigestItem item;
    /**
     * Optional; stays null unless the builder's appendix setter was called.
     */
    @Arg(bundler = ParcelerArgsBundler.class, required = false)
    NewsAppendix appendix;
    @Arg(required = false)
    String originalUrl;
    /**
     * One of the three detail codes; any other value leaves the toolbar title unset in
     * onCreateView.
     */
    @Arg
    @DigestActivity.DigestType
    int type;
    AdvancedWebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which reads type and item from the injected fields.
        FragmentArgs.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.d("on create view :" + type);
        View view = inflater.inflate(R.layout.digest_detail_fragment, container, false);
        switch (type) {
            case DigestActivity.NEWS_DETAIL:
                setupToolBar(R.string.digest_news_detail_title);
                break;
            case DigestActivity.LECTURE_DETAIL:
                setupToolBar(R.string.digest_lecture_detail_title);
                break;
            case DigestActivity.JOB_FAIR_DETAIL:
                setupToolBar(R.string.digest_jobfair_detail_title);
                break;
        }
        if (item == null) {
            Logger.d("ITEM is NULL");
        }

        webView = (AdvancedWebView) view.findViewById(R.id.digest_web_view);

        // Set Data to web
        String introUrl = "https://campus.example/api/1.0/" + item.url;

        webView.loadUrl(introUrl);

        // The dialog stays up until the client below reports onPageFinished; onDestroy also
        // cancels it in case the page never finishes.
        showProgressDialog("正在加载", "请稍候");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                cancelProgressDialog();
            }
        });

        // Needed so that onCreateOptionsMenu runs and the share action appears.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        // The web view is paused before the fragment's own onPause and resumed after
        // super.onResume.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        cancelProgressDialog();

        // webView is assigned only in onCreateView, so it is still null if the fragment is
        // destroyed without ever creating its view.
        if (webView != null) {
            webView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.core_share_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                // The dispatcher checks permissions first and then either shares at once, shows
                // the rationale, or requests them; the event still falls through to super.
                DigestDetailFragmentPermissionsDispatcher.shareInfoWithCheck(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Platforms offered in the share panel, in display order.
     */
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
    };

    /**
     * Reached through the dispatcher, which calls it only after both listed permissions are held.
     */
    @NeedsPermission({
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void shareInfo() {
        // 获取本文的URL
        try {
            Log.d("url:", item.url);
            // The logo is decoded with sampling for a 200 by 200 target size before being wrapped
            // as the share image.
            UMImage image = new UMImage(getContext(), BitmapUtils.decodeSampledBitmapFromDrawable(getResources(), R.drawable.logo, 200, 200));
            new ShareAction(getActivity()).setDisplayList(displaylist)
                    .withText("分享来自西交Link")
                    .withTitle(item.title)
                    .withTargetUrl("https://campus.example/api/1.0/" + item.url)
                    .withMedia(image)
                    .open();
        } catch (Exception e) {
            // Any exception thrown while building or opening the share ends in this snackbar
            // instead of propagating.
            Snackbar.make(getView(), "部分信息缺失,不能分享", Snackbar.LENGTH_SHORT).show();
        }
    }

    @OnShowRationale({
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForShare(final PermissionRequest request) {
        // Confirming re-issues the permission request through the dispatcher; declining calls
        // cancel, so nothing is shared.
        new AlertDialog.Builder(getActivity())
                .setMessage("您需要授予权限，以便能够进行分享")
                .setPositiveButton("确定", (dialog, button) -> request.proceed())
                .setNegativeButton("等等再说吧", (dialog, button) -> request.cancel())
                .show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results must be forwarded so the dispatcher can run shareInfo after the user grants the
        // request.
        DigestDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
