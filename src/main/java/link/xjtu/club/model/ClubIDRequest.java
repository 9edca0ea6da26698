/*
 * Request body that Gson serializes as a single club_id field naming the club.
 */
package link.xjtu.club.model;

import com.google.gson.annotations.SerializedName;

public class ClubIDRequest {
  @SerializedName("club_id") int clubId;

  public ClubIDRequest(int clubId) {
    this.clubId = clubId;
  }
}
