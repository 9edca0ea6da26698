/*
 * Holds one user as Gson parses it from the JSON keys user_id, nickname, avatar and is_target, and
 * the @Parcel mark lets the generated UserItem$$Parcelable wrapper carry it through Parcels.
 */
package link.xjtu.wall.model.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class UserItem {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("nickname")
    public String userName;
    @SerializedName("avatar")
    public String userAvatar;
    @SerializedName("is_target")
    public boolean isTarget;            //是否是被夸赞的人

    public UserItem(String userId, String userName, String userAvatar, boolean isTarget) {
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.isTarget = isTarget;
    }

    /**
     * Copies all four fields one by one; the String fields end up pointing at the same String
     * objects as the source.
     */
    public UserItem(UserItem userItem) {
        this.userId = userItem.userId;
        this.userName = userItem.userName;
        this.userAvatar = userItem.userAvatar;
        this.isTarget = userItem.isTarget;
    }

    /**
     * The generated Parcelable reader uses this constructor and then overwrites every field, so
     * the "0" default only lasts for items built directly.
     */
    public UserItem() {
        userId = "0";
    }

    @Override
    public String toString() {
        // isTarget is not part of this text.
        return "UserItem:" +
                "\nuser_id:" + userId +
                "\nnickname:" + userName +
                "\navater:" + userAvatar;
    }
}
