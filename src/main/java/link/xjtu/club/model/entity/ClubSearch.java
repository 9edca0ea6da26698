/*
 * Search result: matching articles as title and URL pairs, plus matching clubs.
 */
package link.xjtu.club.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索结果
 */
public class ClubSearch {
  @SerializedName("articles") public List<SpecialUrl> clubArticles;
  @SerializedName("clubs") public List<ClubItem> clubList;
}
