package link.xjtu.core.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The buttons of the club detail page (departments, activities): a button whose label may carry
 * an icon set in XML (android:drawableLeft/Top), styled like the app's other buttons.
 */
public class IconButton extends AppCompatButton {

  public IconButton(Context context) {
    super(context);
  }

  public IconButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public IconButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
