package link.xjtu.core;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space below each item of a list.
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SimpleItemDecoration(float spacePx) {
        this.space = (int) spacePx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
