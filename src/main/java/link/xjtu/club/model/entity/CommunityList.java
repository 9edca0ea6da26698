/*
 * One community in the feed with its id, image, tint colour and options. optionLists starts empty,
 * so a missing option_list leaves an empty list.
 */
package link.xjtu.club.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommunityList {
  @SerializedName("community_id") public String communityId;
  @SerializedName("image") public String imageUrl;
  @SerializedName("tint_color") public String tintColor;
  @SerializedName("option_list") public List<OptionList> optionLists=new ArrayList<>();

}
