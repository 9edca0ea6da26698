/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize.media), which no registry serves: the
 * image of a share, given as a URL or a Bitmap.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final String url;
    private final Bitmap bitmap;

    public UMImage(Context context, String url) {
        this.url = url;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.url = null;
        this.bitmap = bitmap;
    }

    /**
     * The image URL, or null for a Bitmap image.
     */
    public String toUrl() {
        return url;
    }

    /**
     * The image Bitmap, or null for a URL image.
     */
    public Bitmap asBitmap() {
        return bitmap;
    }
}
