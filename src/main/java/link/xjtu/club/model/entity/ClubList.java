/*
 * Wraps the clubs array; it is also the object ClubPref converts and stores.
 */
package link.xjtu.club.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 社团列表集合
 */
public class ClubList {

  @SerializedName("clubs")public List<ClubItem> clubList;

}
