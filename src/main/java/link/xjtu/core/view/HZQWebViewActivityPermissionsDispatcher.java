/*
 * Routes the share action through runtime-permission checks. shareInfoWithCheck shares at once if
 * both permissions are held. Otherwise it either hands the activity a request object for its
 * rationale dialog or asks the system directly with request code 2. The activity forwards results
 * to onRequestPermissionsResult, which shares only if every permission was granted.
 */
package link.xjtu.core.view;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HZQWebViewActivityPermissionsDispatcher {
  /**
   * Results carrying any other request code are ignored by the switch below.
   */
  private static final int REQUEST_SHAREINFO = 2;

  private static final String[] PERMISSION_SHAREINFO = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private HZQWebViewActivityPermissionsDispatcher() {
  }

  static void shareInfoWithCheck(HZQWebViewActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHAREINFO)) {
      target.shareInfo();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHAREINFO)) {
        target.showRationaleForShare(new HZQWebViewActivityPermissionsDispatcher.ShareInfoPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHAREINFO, REQUEST_SHAREINFO);
      }
    }
  }

  static void onRequestPermissionsResult(HZQWebViewActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHAREINFO:
        // On pre-M targets the grant results are unreliable, so the actual permission state is checked too
        if (!(PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHAREINFO)) && PermissionUtils.verifyPermissions(grantResults)) {
          target.shareInfo();
        }
        break;
      default:
        break;
    }
  }

  private static final class ShareInfoPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale dialog does not keep a finished activity alive; proceed
     * then does nothing.
     */
    private final WeakReference<HZQWebViewActivity> weakTarget;

    private ShareInfoPermissionRequest(HZQWebViewActivity target) {
      this.weakTarget = new WeakReference<HZQWebViewActivity>(target);
    }

    @Override
    public void proceed() {
      HZQWebViewActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHAREINFO, REQUEST_SHAREINFO);
    }

    @Override
    public void cancel() {
    }
  }
}
