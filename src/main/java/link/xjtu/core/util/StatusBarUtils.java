package link.xjtu.core.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {
    private StatusBarUtils() {
    }

    /**
     * Colours the status bar where the system allows it (Lollipop and later).
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Colours the status bar a shade darker than the given colour, written as hex digits
     * ("ff3f51b5").
     */
    public static void deepColor(Activity activity, String hexColor) {
        int color = Color.parseColor("#" + hexColor);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        setStatusBarColor(activity, Color.HSVToColor(Color.alpha(color), hsv));
    }
}
