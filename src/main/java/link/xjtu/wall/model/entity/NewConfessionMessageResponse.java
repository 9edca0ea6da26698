/*
 * Gson target for the new-message summary inside a confession list reply: a count and a list of
 * strings under users.
 */
package link.xjtu.wall.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewConfessionMessageResponse {
    @SerializedName("count")
    public int count;// 新消息数量
    @SerializedName("users")
    public ArrayList<String> users;

    public NewConfessionMessageResponse(int count, ArrayList<String> users) {
        this.count = count;
        this.users = users;
    }
}
