/*
 * Feed page data read by Gson: the community list, headlines, hottest club, special section and
 * search text.
 */
package link.xjtu.club.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClubFirstPage implements Serializable {
  /**
   * Starts empty, so a response without community_list leaves an empty list rather than null. The
   * other fields stay null when absent.
   */
  @SerializedName("community_list") public List<CommunityList> communityLists=new ArrayList<>();
  @SerializedName("headlines") public List<ClubHeadline> headlines;
  @SerializedName("hottest") public ClubItem item;
  @SerializedName("special") public ClubSpecial specials;
  @SerializedName("search_text") public String searchText;

  @Override public String toString() {
    // Leaves out communityLists.
    return "search_text:"+searchText+"\nheadlines"+headlines+"\nspecial"+specials+"\nhottest"+item;
  }
}
