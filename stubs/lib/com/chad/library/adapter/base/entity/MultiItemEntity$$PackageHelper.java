/**
 * Stand-in for the helper that Parceler 1.1 generates next to BaseRecyclerViewAdapterHelper's
 * MultiItemEntity (com.chad.library.adapter.base.entity), which no registry serves: lets the
 * $$Parcelable classes of MultiItemEntity subclasses read and write its protected itemType.
 * Written in the generated form (the @Generated marker left out).
 */
package com.chad.library.adapter.base.entity;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public class MultiItemEntity$$PackageHelper {


    public static int accessMultiItemEntity$FG$itemType(MultiItemEntity multiItemEntity$$0) {
        return multiItemEntity$$0 .itemType;
    }

    public static void accessMultiItemEntity$FS$itemType(MultiItemEntity multiItemEntity$$1, int int$$0) {
        multiItemEntity$$1 .itemType = int$$0;
    }

}
