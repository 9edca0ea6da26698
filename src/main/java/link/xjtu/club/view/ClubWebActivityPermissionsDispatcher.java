/*
 * Gates ClubWebActivity.shareInfo behind the location and storage permissions. shareInfoWithCheck
 * shares at once when both are held, shows the activity's rationale dialog when the system says
 * one is due, and otherwise asks the system directly. The answer comes back through
 * onRequestPermissionsResult, matched by REQUEST_SHAREINFO.
 */
package link.xjtu.club.view;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ClubWebActivityPermissionsDispatcher {

    private static final String[] PERMISSION_SHAREINFO = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Request code shared by both request paths and checked when the result arrives.
     */
    private static final int REQUEST_SHAREINFO = 1;
    private ClubWebActivityPermissionsDispatcher() {
    }

    static void shareInfoWithCheck(ClubWebActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHAREINFO)) {
            target.shareInfo();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHAREINFO)) {
            target.showRationaleForShare(new ClubWebActivityPermissionsDispatcher.ShareInfoPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHAREINFO, REQUEST_SHAREINFO);
        }
    }

    static void onRequestPermissionsResult(ClubWebActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHAREINFO:
                // With a target SDK below 23 the grant results are not trusted, so the permissions
                // are checked again; otherwise sharing runs only when verifyPermissions accepts
                // the grant results.
                if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHAREINFO)) ||
                        !PermissionUtils.verifyPermissions(grantResults)) {
                    break;
                }
                target.shareInfo();
                break;
            default:
                break;
        }
    }

    private static final class ShareInfoPermissionRequest implements PermissionRequest {
        /**
         * A weak reference, so a pending rationale dialog does not keep a finished activity alive;
         * proceed does nothing once it is cleared.
         */
        private final WeakReference<ClubWebActivity> weakTarget;

        private ShareInfoPermissionRequest(ClubWebActivity target) {
            this.weakTarget = new WeakReference<ClubWebActivity>(target);
        }

        @Override
        public void proceed() {
            ClubWebActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHAREINFO, REQUEST_SHAREINFO);
        }

        @Override
        public void cancel() {
        }
    }
}
