/*
 * Wraps an inflated edu_room_page_fragment view tree, exposing the room RecyclerView and the
 * empty-state TextView as typed fields. Every inflate and bind path ends in the constructor, which
 * maps the views by id once and marks the binding dirty. With no variables or expressions, a
 * rebind only clears that flag.
 */
package link.xjtu.databinding;

/**
 * Binding for edu_room_page_fragment. It has no variables and no observed fields; it only exposes
 * the room list and the empty-state text, which it finds by id.
 */
public class EduRoomPageFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root, so mapBindings needs 3
     * slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(link.xjtu.R.id.dl_room_recycler_view, 1);
        sViewsWithIds.put(link.xjtu.R.id.empty_tv, 2);
    }
    // views
    public final android.support.v7.widget.RecyclerView dlRoomRecyclerView;
    public final android.widget.TextView emptyTv;
    /**
     * Used only so its layout tag can be cleared in the constructor; nothing else reads it.
     */
    private final android.widget.FrameLayout mboundView0;

    /**
     * All ones until the constructor's invalidateAll sets it to 0x1; any nonzero value means a
     * rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public EduRoomPageFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Zero observable slots: nothing here is listened to, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the list at 1 and the text at 2. A view whose class no
        // longer matches its cast below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dlRoomRecyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.emptyTv = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Once this tag is cleared, calling bind() again on this root throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; until it runs, hasPendingBindings reports true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id returns false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 is the whole rebind here, since no view property depends on data.
            mDirtyFlags = 0;
        }
    }

    public static EduRoomPageFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EduRoomPageFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<EduRoomPageFragmentBinding>inflate(inflater, link.xjtu.R.layout.edu_room_page_fragment, root, attachToRoot, bindingComponent);
    }
    public static EduRoomPageFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EduRoomPageFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes go unused; the result still passes
        // through bind's tag check.
        return bind(inflater.inflate(link.xjtu.R.layout.edu_room_page_fragment, null, false), bindingComponent);
    }
    public static EduRoomPageFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EduRoomPageFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Stops the binding of a view inflated from another layout, or of a root this class has
        // already bound.
        if (!"layout/edu_room_page_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EduRoomPageFragmentBinding(bindingComponent, view);
    }
}
