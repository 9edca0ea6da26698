/*
 * Shows one club's detail through a data-bound view model built from the clubId argument, and lets
 * the user share it through a share panel. The share menu item checks that the detail has loaded
 * and has a share URL, then hands off to the permissions dispatcher. The dispatcher either calls
 * shareInfo at once, shows the rationale dialog, or requests the two permissions and calls
 * shareInfo from the result callback. The clubId must be injected in onCreate before onCreateView
 * builds the view model from it.
 */
package link.xjtu.club.view;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import link.xjtu.R;
import link.xjtu.club.model.entity.ClubDetail;
import link.xjtu.club.viewmodel.ClubDetailViewModel;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.databinding.ClubDetailFragmentBinding;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@FragmentWithArgs
@RuntimePermissions
public class ClubDetailFragment extends BaseFragment {
    /**
     * Filled from the argument bundle by FragmentArgs.inject and read in onCreateView, so the
     * fragment must be created through ClubDetailFragmentBuilder or otherwise carry a "clubId"
     * argument.
     */
    @Arg
    int clubId;
    /**
     * Holds the last menu passed to onCreateOptionsMenu.
     */
    Menu menu;
    ClubDetailFragmentBinding binding;

    /**
     * Share targets offered in the share panel, in this order.
     */
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
            {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
    ClubDetailViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this); // FragmentArgs 所必须加的一句
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.club_detail_fragment, container, false);
        // The view model is created with the injected clubId, and shareInfo later reads its detail
        // field to build the share.
        viewModel = new ClubDetailViewModel(getActivity(), clubId);
        binding.setViewModel(viewModel);
        // Without this call onCreateOptionsMenu is never invoked and the share item does not
        // appear.
        setHasOptionsMenu(true);
        setupToolBar(R.string.club_detail);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only destroys the view model that was bound in onCreateView.
        if (binding.getViewModel() != null) {
            binding.getViewModel().destroy();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.core_share_menu, menu);
        this.menu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                if (viewModel.detail == null) {
                    // Nothing to share before the detail has loaded.
                    break;
                }
                // A loaded detail whose shareUrl is null or "" shows a toast instead of sharing;
                // TextUtils.isEmpty treats both the same.
                if (TextUtils.isEmpty(viewModel.detail.shareUrl)) {
                    Toast.makeText(getContext(),"该社团暂未开启分享哦",Toast.LENGTH_SHORT).show();
                    break;
                }
                // Goes through the dispatcher rather than calling shareInfo so the permission
                // check always runs first.
                ClubDetailFragmentPermissionsDispatcher.shareInfoWithCheck(this);
                break;
        }
        // The share case falls through to super instead of returning true.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reached only through the dispatcher, once both permissions are held, and only after the menu
     * handler has checked that detail and shareUrl are present.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void shareInfo() {
        ClubDetail detail = viewModel.detail;
        try {
            // The first image URL becomes the share picture; an empty image list or a null field
            // throws here and lands in the catch, so missing data shows a snackbar instead of
            // crashing.
            UMImage image = new UMImage(getActivity(), detail.clubImageURl.get(0));//分享图片
            new ShareAction(this.getActivity()).setDisplayList(displaylist)
                    .withText(detail.clubSummary)
                    .withTitle(detail.clubName + "期待你的加入")
                    .withTargetUrl(detail.shareUrl)
                    .withMedia(image)
                    .open();
        } catch (Exception e) {
            Snackbar.make(this.getView(), "部分信息缺失,不能分享", Snackbar.LENGTH_SHORT).show();
        }
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForShare(PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage("您需要授予权限，以便能够进行分享")
                .setPositiveButton("确定", (dialog, button) -> request.proceed())
                .setNegativeButton("等等再说吧", (dialog, button) -> request.cancel())
                .show();
    }

    // NOTE delegate the permission handling to generated method
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher maps request code 0 back to shareInfo; without this forwarding a granted
        // request would not trigger the share.
        ClubDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
