/*
 * Paging request body for the club list: Gson sends requestType under the JSON name type, and
 * sends begin and num under their own names.
 */
package link.xjtu.club.model;

import com.google.gson.annotations.SerializedName;

public class ClubRequest {

  @SerializedName("type") public int requestType;
  public int begin, num;

  public ClubRequest(int requestType, int begin, int num) {
    this.requestType = requestType;
    this.begin = begin;
    this.num = num;
  }
}
