/*
 * One club entry, used by the club list, the search results and the feed's hottest slot. Unlike
 * ClubDetail, titles arrives as a list of strings, and the entry also carries show_type and url.
 */
package link.xjtu.club.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 社团列表的每条记录
 */
public class ClubItem implements Serializable {
  @SerializedName("club_id") public int    clubID;
  @SerializedName("summary") public String clubSummary;
  @SerializedName("images") public List<String> clubImageURl;
  @SerializedName("type") public String clubType;


  @SerializedName("locale") public String clubLocation;
  @SerializedName("name") public String clubName;
  @SerializedName("titles") public List<String> clubTitle;
  @SerializedName("share_url") public String shareUrl;
  @SerializedName("show_type") public String showType;
  @SerializedName("url") public String url;
}
