/*
 * Carries a navigation request. direct holds one DIRECT_TO_* code, and each constructor fills only
 * the payload that code needs, leaving the other fields at null or 0. The codes are distinct
 * powers of two, from 0x01 to 0x20.
 */
package link.xjtu.club.model;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import link.xjtu.club.model.entity.ClubDepartment;

public class ClubEvent {

  /**
   * With source retention, lint can check that an int marked DirectTo is one of the six listed
   * codes. Nothing of the annotation is kept at runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({DIRECT_TO_CLUB_LIST, DIRECT_TO_CLUB_DETAIL, DIRECT_TO_CLUB_DEPART,
      DIRECT_TO_CLUB_ACTIVITY, DIRECT_TO_CLUB_WEB, DIRECT_TO_SHARE}) public @interface DirectTo {
  }

  public static final int DIRECT_TO_CLUB_LIST = 0x01;
  public static final int DIRECT_TO_CLUB_DETAIL = 0x02;
  public static final int DIRECT_TO_CLUB_DEPART = 0x04;
  public static final int DIRECT_TO_CLUB_ACTIVITY = 0x08;
  public static final int DIRECT_TO_CLUB_WEB = 0x10;
  public static final int DIRECT_TO_SHARE = 0x20;
  public List<ClubDepartment> list;
  public int clubId;
  public String url, webType;
  public int direct;

  public ClubEvent(int direct, int clubId) {
    this.direct = direct;
    this.clubId = clubId;
  }

  public ClubEvent(int direct, List<ClubDepartment> list) {
    this.direct = direct;
    this.list = list;
  }

  public ClubEvent(int direct, String url, String webType) {
    this.direct = direct;
    this.url = url;
    this.webType = webType;
  }
}
