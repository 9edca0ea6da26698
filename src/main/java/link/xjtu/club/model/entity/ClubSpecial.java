/*
 * The feed's special section: a heading and its list of titled links.
 */
package link.xjtu.club.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ClubSpecial implements Serializable{
  @SerializedName("title") public String specialTitle;
  @SerializedName("urls") public List<SpecialUrl> urls;

}
