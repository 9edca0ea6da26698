/*
 * Holds one drawer entry that Gson reads from the JSON keys icon, title and url. drawableId and
 * type have no annotation, so Gson matches them by field name. toString leaves out type.
 */
package link.xjtu.main.model;

import android.support.annotation.DrawableRes;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
/**
 * 侧滑fragment item 实体类，表示fragment中的每一个item
 */
public class DrawerItem {
    @SerializedName("icon")
    public String iconUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
    @DrawableRes
    public int drawableId;
    public int type;

    @Override
    public String toString() {
        return "DrawerItem{" +
                "iconUrl='" + iconUrl + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", drawableId=" + drawableId +
                '}';
    }
}
