/**
 * Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library.adapter.base), which no
 * registry serves at a version with this API: a BaseQuickAdapter whose rows take the view type of
 * their MultiItemEntity, each type with the layout registered by addItemType.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseQuickAdapter<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int index) {
        return mData.get(index).getItemType();
    }

    /**
     * A type with no registered layout gets an empty row, which convert still sees.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts.get(viewType, 0);
        if (layoutResId == 0) {
            View empty = new View(parent.getContext());
            empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return new BaseViewHolder(empty);
        }
        return createBaseViewHolder(parent, layoutResId);
    }
}
