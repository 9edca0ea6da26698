/*
 * Search request body whose one field Gson sends under the name keyword.
 */
package link.xjtu.club.model;

import com.google.gson.annotations.SerializedName;

public class ClubSearchRequest {
  @SerializedName("keyword") String keyWord;

  public ClubSearchRequest(String keyWord) {
    this.keyWord = keyWord;
  }
}
