/*
 * Converts dp to pixels with the screen density, rounded to nearest: 10 dp at density 2.75 is 27.5
 * + 0.5, which gives 28.
 */
package link.xjtu.core.util;

import android.content.Context;

public class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2pxInt(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
