/*
 * One club activity as Gson reads it from JSON: its image URL, introduction, name and title, each
 * a string that is null when absent.
 */
package link.xjtu.club.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 社团活动
 */
public class ClubActivityItem {

  @SerializedName("image") public String activityImageUrl;
  @SerializedName("introduction") public String activityIntro;
  @SerializedName("name") public String activityName;
  @SerializedName("title") public String activityTitle;


}
