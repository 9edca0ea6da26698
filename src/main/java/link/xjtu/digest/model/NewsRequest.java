/*
 * Adds news type and source filters to the paging request; they are serialized as news_type and
 * news_source next to the inherited begin and num.
 */
package link.xjtu.digest.model;

import com.google.gson.annotations.SerializedName;

public class NewsRequest extends DigestRequest {
    @SerializedName("news_type")
    public String newsType;
    @SerializedName("news_source")
    public String newsSource;

    public NewsRequest(int begin, int num, String newsType, String newsSource) {
        super(begin, num);
        this.newsType = newsType;
        this.newsSource = newsSource;
    }
}
