/*
 * Data class for one comment as returned by the server, filled by Gson from snake_case JSON keys,
 * with the author and the referenced user held as UserItem objects. It implements Serializable so
 * it can go through Java serialization, for example as a bundle extra; that works only if UserItem
 * is Serializable too, because both user fields are non-transient.
 */
package link.xjtu.wall.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 评论Item的数据类
 */
public class CommentItem implements Serializable {
    @SerializedName("id")
    public String  id;
    @SerializedName("type")
    public String type;
    @SerializedName("remark")
    public String remark;
    @SerializedName("content")
    public String content;
    @SerializedName("is_like")
    public boolean isLike;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("like_count")
    public int likeCount;
    @SerializedName("user")
    public UserItem user;
    @SerializedName("refer_user")
    public UserItem referUser; // 引用一个完整用户信息

    /**
     * Leaves every field at its Java default: null, false or 0.
     */
    public CommentItem(){
    }

    public CommentItem(String id, String type, String remark, String content, boolean isLike,
                       long timestamp, int likeCount, UserItem user, UserItem referUser) {
        this.id = id;
        this.type = type;
        this.remark = remark;
        this.content = content;
        this.isLike = isLike;
        this.timestamp = timestamp;
        this.likeCount = likeCount;
        this.user = user;
        this.referUser = referUser;
    }
    /**
     * Debug text with one field per line; isLike is not included.
     */
    @Override
    public String toString(){
        // Includes user and referUser; either one that is not set is written as "null".
        return "id:"+id+"\n"+"type:"+type+"\n"+"remark:"+remark+"\n"
                +"content:"+content+"\n"+"timestamp:"+timestamp+"\n"
                +"likeCount:"+likeCount+"\n"+"user:{"+String.valueOf(user)+"\n"
                +"referUser:{"+String.valueOf(referUser)+"}\n";
    }
}
