/*
 * Full detail of one club as returned by getClubDetail. Gson maps the snake_case keys onto these
 * fields, including the nested department section. The primitives club_id and is_allow_apply read
 * as 0 and false when absent.
 */
package link.xjtu.club.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClubDetail {
  @SerializedName("apply_url")  public String applyUrl;
  @SerializedName("club_id") public int    clubID;
  @SerializedName("summary") public String clubSummary;
  @SerializedName("images") public List<String> clubImageURl;
  @SerializedName("locale")public String clubLocation;
  @SerializedName("name")public String clubName;
  @SerializedName("share_url")public String shareUrl;
  @SerializedName("title")public String clubTitle;
  @SerializedName("type")public String clubType;
  @SerializedName("is_allow_apply")public boolean isAllow;
  @SerializedName("introduction") public String introduction;
  @SerializedName("department") public ClubDepartList departList;
}
