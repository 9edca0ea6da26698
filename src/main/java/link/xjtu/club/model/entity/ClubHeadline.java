/*
 * One feed headline with an image, title, type, target URL and club id. toString prints only the
 * title, type and club id, one per line.
 */
package link.xjtu.club.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClubHeadline implements Serializable{
  @SerializedName("image") public String headImageUrl;
  @SerializedName("title") public String headTitle;
  @SerializedName("type") public String headType;
  @SerializedName("url") public String headUrl;
  @SerializedName("club_id") public int headClubId;

  @Override public String toString() {
    return headTitle+"\n"+headType +"\n"+ headClubId;
  }
}
