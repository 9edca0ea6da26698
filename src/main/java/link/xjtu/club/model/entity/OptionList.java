/*
 * One option of a community: a title, an id, an editor config and two flags that read as false
 * when the JSON omits them.
 */
package link.xjtu.club.model.entity;

import com.google.gson.annotations.SerializedName;

public class OptionList {
  @SerializedName("title") public String title;
  @SerializedName("allow_refer_student") public boolean allowReferStudent;
  @SerializedName("allow_post") public boolean allowPost;
  @SerializedName("editor") public FeedEditor editor;
  @SerializedName("option_id") public String optionId;

}
