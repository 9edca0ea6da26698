/*
 * Holds the news_list JSON array; the list starts empty, so an instance without that key keeps an
 * empty list instead of null.
 */
package link.xjtu.digest.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import link.xjtu.main.model.MainCardItem;

public class NewsList extends MainCardItem {
    @SerializedName("news_list")
    public List<NewsItem> newsList = new ArrayList<>();


}
