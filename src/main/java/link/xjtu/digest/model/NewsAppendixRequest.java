/*
 * Request body carrying a news id, sent under the JSON key news_id.
 */
package link.xjtu.digest.model;

import com.google.gson.annotations.SerializedName;

public class NewsAppendixRequest {
    @SerializedName("news_id")
    public String newsId;
}
