/*
 * Runtime-permission gate for ClubDetailFragment.shareInfo, covering fine location and external
 * storage writes. shareInfoWithCheck shares at once when both are held, shows the fragment's
 * rationale dialog with a request object when the system says to, and otherwise asks the system
 * directly. The fragment forwards the system's answer to onRequestPermissionsResult, which shares
 * only when every permission was granted.
 */
package link.xjtu.club.view;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ClubDetailFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_SHAREINFO = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Request code linking requestPermissions to the result callback; any other code is ignored
   * there.
   */
  private static final int REQUEST_SHAREINFO = 0;

  private ClubDetailFragmentPermissionsDispatcher() {
  }

  static void shareInfoWithCheck(ClubDetailFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHAREINFO)) {
      target.shareInfo();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHAREINFO)) {
      target.showRationaleForShare(new ShareInfoPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_SHAREINFO, REQUEST_SHAREINFO);
    }
  }

  static void onRequestPermissionsResult(ClubDetailFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHAREINFO:
        // On a target SDK below 23 the grant array is not relied on: if the permissions are still
        // missing, nothing happens.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHAREINFO)) {
          break;
        }
        // verifyPermissions is true only for a non-empty array whose entries are all granted, so a
        // single denial ends without sharing.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.shareInfo();
        }
        break;
    }
  }

  private static final class ShareInfoPermissionRequest implements PermissionRequest {
    /**
     * Weak, so a rationale dialog left open does not keep a destroyed fragment reachable; once it
     * is cleared, proceed does nothing.
     */
    private final WeakReference<ClubDetailFragment> weakTarget;

    private ShareInfoPermissionRequest(ClubDetailFragment target) {
      this.weakTarget = new WeakReference<ClubDetailFragment>(target);
    }

    @Override
    public void proceed() {
      ClubDetailFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SHAREINFO, REQUEST_SHAREINFO);
    }

    @Override
    public void cancel() {
    }
  }
}
