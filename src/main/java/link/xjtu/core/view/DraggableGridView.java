package link.xjtu.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * A ViewGroup that lays its children out in a grid of square cells, colCount to a row, in the
 * order they were added. Each cell is the view's width divided by colCount; a child fills most of
 * its cell, centred. Tapping a child reports its position (its index among the children) to the
 * OnItemClickListener; the parent passed to the listener is null.
 */
public class DraggableGridView extends ViewGroup {

  /**
   * Columns per row, shared by every grid (the club front page sets it to its number of
   * specials).
   */
  public static int colCount = 4;

  /** Share of its cell that a child fills. */
  private static final float CHILD_RATIO = .9f;
  /** Cell size, in dp, used when the width is left open (unspecified). */
  private static final int DEFAULT_CELL_DP = 80;

  private AdapterView.OnItemClickListener onItemClickListener;

  private final OnClickListener childClickListener = new OnClickListener() {
    @Override
    public void onClick(View child) {
      int position = indexOfChild(child);
      if (onItemClickListener != null && position >= 0) {
        onItemClickListener.onItemClick(null, child, position, position);
      }
    }
  };

  public DraggableGridView(Context context) {
    super(context);
  }

  public DraggableGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DraggableGridView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    this.onItemClickListener = listener;
  }

  @Override
  public void addView(View child, int index, LayoutParams params) {
    // Every addView form ends here.
    child.setOnClickListener(childClickListener);
    super.addView(child, index, params);
  }

  private int columns() {
    return Math.max(colCount, 1);
  }

  private int cellSize() {
    return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / columns();
  }

  private int childSize(int cellSize) {
    return (int) (cellSize * CHILD_RATIO);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int columns = columns();
    int horizontalPadding = getPaddingLeft() + getPaddingRight();
    int width;
    if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
      float density = getResources().getDisplayMetrics().density;
      width = (int) (columns * DEFAULT_CELL_DP * density) + horizontalPadding;
    } else {
      width = MeasureSpec.getSize(widthMeasureSpec);
    }
    int cellSize = (width - horizontalPadding) / columns;
    int rows = (getChildCount() + columns - 1) / columns;
    int contentHeight = rows * cellSize + getPaddingTop() + getPaddingBottom();

    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int height;
    switch (MeasureSpec.getMode(heightMeasureSpec)) {
      case MeasureSpec.EXACTLY:
        height = heightSize;
        break;
      case MeasureSpec.AT_MOST:
        height = Math.min(contentHeight, heightSize);
        break;
      default:
        height = contentHeight;
        break;
    }

    int childSpec = MeasureSpec.makeMeasureSpec(childSize(cellSize), MeasureSpec.EXACTLY);
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).measure(childSpec, childSpec);
    }
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int columns = columns();
    int cellSize = cellSize();
    int childSize = childSize(cellSize);
    int inset = (cellSize - childSize) / 2;
    for (int i = 0; i < getChildCount(); i++) {
      int left = getPaddingLeft() + (i % columns) * cellSize + inset;
      int top = getPaddingTop() + (i / columns) * cellSize + inset;
      getChildAt(i).layout(left, top, left + childSize, top + childSize);
    }
  }
}
