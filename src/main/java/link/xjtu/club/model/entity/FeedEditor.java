/*
 * Editor settings inside an option: a placeholder text and a title.
 */
package link.xjtu.club.model.entity;

import com.google.gson.annotations.SerializedName;

public class FeedEditor {
  @SerializedName("placeholder") public String placeholder;
  @SerializedName("title") public String title;

}
