/*
 * Model for one confession as delivered by the server. Gson fills it from snake_case JSON keys,
 * and the @Parcel annotation pairs it with ConfessionItem$$Parcelable, which copies every field
 * into and out of an Android Parcel. Style, Tag and ReferStudent are separate nested objects, and
 * likeUsers holds the strings from like_users.
 */
package link.xjtu.wall.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import link.xjtu.message.model.entity.Tag;

import org.parceler.Parcel;

/**
 * 表白主体信息类
 */
@Parcel
public class ConfessionItem{
    @SerializedName("id")
    public String id;
    @SerializedName("content")
    public String content;
    @SerializedName("is_hot")
    public boolean isHot;
    @SerializedName("is_like")
    public boolean isLike;
    @SerializedName("is_accepted")
    public boolean isAccepted;// 是否已被采纳
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("relation")
    public String relation;
    @SerializedName("read_count")
    public int readCount;
    @SerializedName("comment_count")
    public int commentCount;
    @SerializedName("style")
    public Style style;// 风格json
    @SerializedName("tag")
    public Tag tag;// 标签json
    @SerializedName("like_count")
    public int likeCount;
    @SerializedName("refer_student")
    public ReferStudent referStudent;
    @SerializedName("like_users")
    public ArrayList<String> likeUsers;

    /**
     * Gives every reference field a non-null value. Gson uses this no-arg constructor, so any
     * field absent from the JSON keeps the default set here, and the parcel reader also starts
     * from it before overwriting every field.
     */
    public ConfessionItem() {
        this.id = "0";
        this.content = " ";
        this.isHot = false;
        this.isLike = false;
        this.isAccepted = false;
        this.timestamp = 0;
        this.relation = "default";
        this.readCount = 0;
        this.commentCount = 0;
        this.style = new Style();
        this.tag = new Tag();
        this.likeCount = 0;
        this.referStudent = new ReferStudent();
        this.likeUsers = new ArrayList<>();
    }

    /**
     * Debug text listing all fourteen fields, each value quoted, with the nested objects shown
     * through their own toString.
     */
    @Override
    public String toString() {
        return "Confession{" +
                "id='" + id + '\'' +
                ",content='" + content + '\'' +
                ", isHot='" + isHot + '\'' +
                ", isLike='" + isLike + '\'' +
                ", isAccept='" + isAccepted + '\'' +
                ", relation='" + relation + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", readCount='" + readCount + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", tag='" + tag + '\'' +
                ", style='" + style + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", referStudent='" + referStudent + '\'' +
                ", likeUsers='" + likeUsers + '\'' +
                '}';
    }

    /**
     * Takes every field in declaration order and stores the arguments as passed, so a null given
     * here stays null, unlike with the no-arg constructor.
     */
    public ConfessionItem(String id, String content, boolean isHot, boolean isLike, boolean isAccepted, long timestamp, String relation, int readCount, int commentCount, Style style, Tag tag, int likeCount, ReferStudent referStudent, ArrayList<String> likeUsers) {
        this.id = id;
        this.content = content;
        this.isHot = isHot;
        this.isLike = isLike;
        this.isAccepted = isAccepted;
        this.timestamp = timestamp;
        this.relation = relation;
        this.readCount = readCount;
        this.commentCount = commentCount;
        this.style = style;
        this.tag = tag;
        this.likeCount = likeCount;
        this.referStudent = referStudent;
        this.likeUsers = likeUsers;
    }
}
