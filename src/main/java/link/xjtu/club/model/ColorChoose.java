/*
 * Maps an int to one of five fixed display colours by taking it modulo 5.
 */
package link.xjtu.club.model;

import android.graphics.Color;

public class ColorChoose {
  int type = 0;

  public ColorChoose(int type) {
    // Java's remainder keeps the sign, so -1 stays -1 and falls to the default colour. 7 becomes 2
    // and gives rgb(244, 198, 114).
    this.type = type % 5;
  }

  public int getColor() {

    int color;
    switch (type) {
      case 0:
        color = Color.rgb(155, 93, 181);
        break;
      case 1:
        color = Color.rgb(184, 200, 71);
        break;
      case 2:
        color = Color.rgb(244, 198, 114);
        break;
      case 3:
        color = Color.rgb(115, 199, 224);
        break;
      case 4:
        color = Color.rgb(246, 144, 127);
        break;
      default:
        color = Color.rgb(115, 199, 224);
    }
    return color;
  }
}
