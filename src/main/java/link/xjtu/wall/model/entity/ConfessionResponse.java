/*
 * Gson target for a confession list reply: the confession_list array becomes ConfessionItem
 * objects, and message carries the new-message summary.
 */
package link.xjtu.wall.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 获取列表返回的Json数据类
 */

public class ConfessionResponse {
    @SerializedName("confession_list")
    public ArrayList<ConfessionItem> confessionItemList;
    public @SerializedName("message")
    NewConfessionMessageResponse messageResponse;

}
