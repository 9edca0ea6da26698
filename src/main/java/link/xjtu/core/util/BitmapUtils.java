/*
 * Each decoder reads the image twice: first only its bounds, to choose a sample size, then the
 * pixels at that size.
 */
package link.xjtu.core.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;

/**
 * Decodes images scaled down by a power of two to about the size they are shown at.
 */
public class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * Returns null when the file is missing or not an image.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeSampledBitmapFromDrawable(Resources res, @DrawableRes int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * The factor doubles while both halved sides, divided by it, still reach the request, so no
     * side ends up smaller than requested. For a 4000x3000 image asked at 500x500, the halves are
     * 2000x1500: 1 becomes 2, 2 becomes 4, and then 1500/4 = 375 < 500 stops the loop, giving 4
     * and a 1000x750 bitmap. If the bounds read failed, outWidth and outHeight are -1, both halves
     * are 0, and the result is 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
