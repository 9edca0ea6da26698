/*
 * Response payload whose total_count JSON value is read into count.
 */
package link.xjtu.message.model.entity;

import com.google.gson.annotations.SerializedName;

public class MessageCountResponse {
    @SerializedName("total_count")
    public int count;
}
