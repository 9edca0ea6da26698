package link.xjtu.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that does not scroll by itself: it is measured to the full height of all its rows,
 * so that it can sit inside a scrolling page.
 */
public class BaseGridView extends GridView {

  public BaseGridView(Context context) {
    super(context);
  }

  public BaseGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BaseGridView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
