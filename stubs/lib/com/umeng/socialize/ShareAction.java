/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: collects what
 * is to be shared and, on open(), records it as the last opened share and shows a board of the
 * platforms to pick from. Picking one records the platform; nothing leaves the device.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private static ShareAction sLastOpened;

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private String text;
    private String title;
    private String targetUrl;
    private UMImage media;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list == null ? new SHARE_MEDIA[0] : list.clone();
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    /**
     * Records this share and shows the share board over the activity.
     */
    public void open() {
        sLastOpened = this;
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].name();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        platform = displayList[which];
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The share last opened in this process, or null.
     */
    public static ShareAction getLastOpened() {
        return sLastOpened;
    }

    public SHARE_MEDIA[] getDisplayList() {
        return displayList.clone();
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public UMImage getMedia() {
        return media;
    }

    /**
     * The platform picked on the board, or null while none is.
     */
    public SHARE_MEDIA getPlatform() {
        return platform;
    }
}
