/*
 * Web view activity that replaces the share menu action with a share panel offering four social
 * targets, and passes every other click to the parent. Sharing goes through the permissions
 * dispatcher. It checks the location and storage permissions first, shows the rationale dialog
 * when the system asks for one, and calls shareInfo once both are granted. Permission results are
 * forwarded back to the dispatcher so a granted request ends in a share.
 */
package link.xjtu.core.view;

import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.thefinestartist.finestwebview.FinestWebViewActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import link.xjtu.R;
import link.xjtu.core.util.BitmapUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class HZQWebViewActivity extends FinestWebViewActivity {
  /**
   * The array order is the order the targets appear in the share panel.
   */
  final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
      SHARE_MEDIA.WEIXIN,
      SHARE_MEDIA.WEIXIN_CIRCLE,
      SHARE_MEDIA.QQ,
      SHARE_MEDIA.QZONE
  };

  @Override
  public void onClick(View v) {
    Logger.d("OnClick Menu");
    if(v.getId() == R.id.menuShareVia){
      // Goes through the dispatcher rather than calling shareInfo directly, so permissions are
      // checked first.
      HZQWebViewActivityPermissionsDispatcher.shareInfoWithCheck(this);
    } else {
      super.onClick(v);
    }
  }

  @NeedsPermission({
      "android.permission.ACCESS_FINE_LOCATION",
      "android.permission.WRITE_EXTERNAL_STORAGE",
  })
  void shareInfo(){
    // Any exception while building or opening the share, such as a missing title, shows a snackbar
    // instead of crashing.
    try {
      // The logo is decoded downsampled to about 200 by 200 pixels for use as the share thumbnail.
      UMImage image = new UMImage(this, BitmapUtils.decodeSampledBitmapFromDrawable(this.getResources(), R.drawable.logo, 200, 200));
      new ShareAction(this).setDisplayList(displaylist)
          .withText("分享来自西交Link")
          .withTitle(title.getText().toString())
          .withTargetUrl(this.url)
          .withMedia(image)
          .open();
    } catch (Exception e) {
      Snackbar.make(findViewById(android.R.id.content), "部分信息缺失,不能分享", Snackbar.LENGTH_SHORT).show();
    }
  }

  @OnShowRationale(
      {
          "android.permission.ACCESS_FINE_LOCATION",
          "android.permission.WRITE_EXTERNAL_STORAGE",
      }
  )
  void showRationaleForShare(final PermissionRequest request) {
    // Confirming re-requests the permissions through request.proceed, while declining cancels and
    // nothing is shared.
    new AlertDialog.Builder(this)
        .setMessage("您需要授予权限，以便能够进行分享")
        .setPositiveButton("确定", (dialog, button) -> request.proceed())
        .setNegativeButton("等等再说吧", (dialog, button) -> request.cancel())
        .show();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Without this forwarding, a grant made in the system dialog would never lead to shareInfo.
    HZQWebViewActivityPermissionsDispatcher.onRequestPermissionsResult(HZQWebViewActivity.this, requestCode, grantResults);
  }

}
