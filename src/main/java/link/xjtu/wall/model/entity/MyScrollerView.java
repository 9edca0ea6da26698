/*
 * NestedScrollView that, during a drag, takes the gesture from its children only when the touch
 * lies below a header height set through setHeaderHeight.
 */
package link.xjtu.wall.model.entity;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;

/**
 * 自定义的NestedScrollView，在头部以下滑动时拦截事件
 */

public class MyScrollerView extends NestedScrollView {
    private int headerHeight;//头部高度
    private int lastY = 0;
    public MyScrollerView(Context context) {
        super(context);
    }

    public void setHeaderHeight(int height){
        this.headerHeight  = height;
    }

    //添加事件拦截
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = false;
        int y = (int) event.getY();
        switch (event.getAction()) {
            // The parent class still sees the down event, so it can track where the drag starts,
            // while children keep receiving the touch.
            case MotionEvent.ACTION_DOWN:
                super.onInterceptTouchEvent(event);
                intercepted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // With a header height of 200, a move at y = 250 is intercepted and one at y = 150
                // is left to the child; before setHeaderHeight is called the height is 0, so any
                // move with y above 0 is intercepted.
                if (y > headerHeight) {
                    intercepted = true;
                } else {
                    intercepted = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                intercepted = false;
                break;
            default:
                break;
        }

        return intercepted;
    }
}
