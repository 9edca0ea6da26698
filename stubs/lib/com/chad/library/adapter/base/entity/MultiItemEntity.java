/**
 * Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library.adapter.base.entity), which no
 * registry serves at a version with this API: the base class of list items that carry their own
 * view type.
 */
package com.chad.library.adapter.base.entity;

public class MultiItemEntity {

    protected int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
