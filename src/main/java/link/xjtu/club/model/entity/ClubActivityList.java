/*
 * Wraps the activities array of the club activity response.
 */
package link.xjtu.club.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 社团活动列表
 */
public class ClubActivityList {

  @SerializedName("activities") public List<ClubActivityItem> activities;
}
