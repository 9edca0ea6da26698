/*
 * Gson target for a comment list reply, reading the array under comment_list into CommentItem
 * objects.
 */
package link.xjtu.wall.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 获取评论列表返回的评论数组数据类
 */

public class CommentResponse {
    @SerializedName("comment_list")
    public ArrayList<CommentItem> commentList;
}
