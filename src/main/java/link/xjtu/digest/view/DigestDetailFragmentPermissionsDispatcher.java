/*
 * Gates DigestDetailFragment.shareInfo behind the location and storage runtime permissions.
 * shareInfoWithCheck shares at once when both are held; otherwise it shows the fragment's
 * rationale or requests the permissions under request code 3. The fragment forwards the outcome to
 * onRequestPermissionsResult, which shares only when the grants succeed.
 */
package link.xjtu.digest.view;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class DigestDetailFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_SHAREINFO = new String[]{ "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE" };
    /**
     * Request code matched in onRequestPermissionsResult; results with any other code are ignored.
     */
    private static final int REQUEST_SHAREINFO = 3;

    private DigestDetailFragmentPermissionsDispatcher() { }

    static void shareInfoWithCheck(DigestDetailFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHAREINFO)) {
            target.shareInfo();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHAREINFO)) {
            target.showRationaleForShare(new ShareInfoPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_SHAREINFO, REQUEST_SHAREINFO);
        }
    }

    static void onRequestPermissionsResult(DigestDetailFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHAREINFO:
                // Skips sharing when the app targets an SDK below 23 yet lacks the permissions;
                // otherwise shares only if verifyPermissions accepts the grant results.
                if (!(PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHAREINFO)) && PermissionUtils.verifyPermissions(grantResults)) {
                    target.shareInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handed to the rationale dialog; holds the fragment weakly so a pending dialog does not keep
     * the fragment reachable.
     */
    private static final class ShareInfoPermissionRequest implements PermissionRequest {
        private final WeakReference<DigestDetailFragment> weakTarget;

        private ShareInfoPermissionRequest(DigestDetailFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            DigestDetailFragment target = weakTarget.get();
            // Does nothing if the fragment has already been collected.
            if (target == null) return;
            target.requestPermissions(PERMISSION_SHAREINFO, REQUEST_SHAREINFO);
        }

        /**
         * Declining needs no action here: no request is made and nothing is shared.
         */
        public void cancel() {
        }
    }
}
