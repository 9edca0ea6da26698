/*
 * Wraps an inflated edu_room_activity view tree so code can reach its toolbar, tab strip and pager
 * as typed fields. Every static inflate and bind method ends in the constructor. The constructor
 * maps the tree once by id and then marks the binding dirty. Because the layout has no bound
 * expressions, the dirty flag only drives hasPendingBindings and a rebind that writes nothing.
 */
package link.xjtu.databinding;

/**
 * Binding for edu_room_activity. It has no variables and no observed fields; it only exposes the
 * toolbar, the tab strip and the pager, which it finds by id.
 */
public class EduRoomActivityBinding extends android.databinding.ViewDataBinding  {

    /**
     * The layout includes no other binding layouts, so mapBindings has none to resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root, so mapBindings needs 4
     * slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(link.xjtu.R.id.my_awesome_toolbar, 1);
        sViewsWithIds.put(link.xjtu.R.id.viewpagertab, 2);
        sViewsWithIds.put(link.xjtu.R.id.viewpager, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.Toolbar myAwesomeToolbar;
    public final android.support.v4.view.ViewPager viewpager;
    public final com.ogaclejapan.smarttablayout.SmartTabLayout viewpagertab;

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x1; any nonzero
     * value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public EduRoomActivityBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once and returns an array indexed by the slots from sViewsWithIds, with
        // the root at 0. The casts below throw ClassCastException if a view in the layout changes
        // type.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the root's layout tag is cleared, a later bind() on this same view fails the tag
        // check.
        this.mboundView0.setTag(null);
        this.myAwesomeToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.viewpager = (android.support.v4.view.ViewPager) bindings[3];
        this.viewpagertab = (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until the next executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // With no expressions, resetting the flags to 0 is the whole rebind; it is what makes
        // hasPendingBindings turn false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static EduRoomActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EduRoomActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<EduRoomActivityBinding>inflate(inflater, link.xjtu.R.layout.edu_room_activity, root, attachToRoot, bindingComponent);
    }
    public static EduRoomActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EduRoomActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not applied, then goes
        // through bind and its tag check.
        return bind(inflater.inflate(link.xjtu.R.layout.edu_room_activity, null, false), bindingComponent);
    }
    public static EduRoomActivityBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EduRoomActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag string after data-binding inflation; any other
        // view, or one this class has already bound, throws.
        if (!"layout/edu_room_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EduRoomActivityBinding(bindingComponent, view);
    }
}
