/*
 * A titled link, used in the feed's special section and in search articles.
 */
package link.xjtu.club.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpecialUrl implements Serializable{

  @SerializedName("title") public String specialTitle;
  @SerializedName("url") public String url;

}
