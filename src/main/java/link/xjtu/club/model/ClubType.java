/*
 * Club categories, each tied to a fixed int code that value() returns. The codes run from 0 to 10
 * in declaration order.
 */
package link.xjtu.club.model;

import java.io.Serializable;

public enum ClubType implements Serializable {
  All(0), Welfare(1), Science(2), Sport(3), Human(4), Practice(5), Media(6), Art(7), StuUion(8),
  Test(9), Search(10);
  private int mcode;

  ClubType(int code) {
    mcode = code;
  }

  public int value() {
    return mcode;
  }
}
