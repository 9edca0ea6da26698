/*
 * Gson model of one news entry. It implements Serializable so it can be passed whole, for example
 * in an Intent extra, and DigestItem.convertWith reduces it to title, url and published date.
 */
package link.xjtu.digest.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsItem implements Serializable{
    @SerializedName("has_accessory")
    public boolean hasAccessory;
    @SerializedName("news_origin_url")
    public String newsOriginUrl;
    @SerializedName("news_url")
    public String newsUrl;
    @SerializedName("news_id")
    public int newsId;
    @SerializedName("news_title")
    public String newsTitle;
    @SerializedName("published_date")
    public String publishedDate;

    public NewsItem() {

    }

    /**
     * Sets only the date and title; the other references stay null, hasAccessory stays false and
     * newsId stays 0.
     */
    public NewsItem(String publishedDate, String newsTitle) {
        this.publishedDate = publishedDate;
        this.newsTitle = newsTitle;
    }

    @Override
    public String toString() {
        return "NewsItem{" +
                "hasAccessory=" + hasAccessory +
                ", newsOriginUrl='" + newsOriginUrl + '\'' +
                ", newsUrl='" + newsUrl + '\'' +
                ", newsId=" + newsId +
                ", newsTitle='" + newsTitle + '\'' +
                ", publishedDate='" + publishedDate + '\'' +
                '}';
    }
}
