/**
 * Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library.adapter.base.entity), which no
 * registry serves at a version with this API: a row of a sectioned list, either a header with its
 * text or an item t.
 */
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
