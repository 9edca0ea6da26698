/*
 * Builds, without showing it, a progress dialog with the given title and text. Back and taps
 * outside cannot dismiss it, so only code can close it.
 */
package link.xjtu.core.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ViewUtils {
    private ViewUtils() {
    }

    public static ProgressDialog initProgressDialog(Context context, String title, String desc) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(desc);
        dialog.setCancelable(false);
        return dialog;
    }
}
