/*
 * Binds the club department layout, which has no variables or expressions and only holds
 * references to seven views. The static table maps view ids to slots so mapBindings can find the
 * views by id; slot 0 is the root FrameLayout. Setting variables, field changes and
 * executeBindings all do nothing beyond clearing the dirty flag.
 */
package link.xjtu.databinding;

public class ClubDepartFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, 1 to 6; these views are found by id
     * rather than by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(link.xjtu.R.id.img_club_depart, 1);
        sViewsWithIds.put(link.xjtu.R.id.club_back, 2);
        sViewsWithIds.put(link.xjtu.R.id.club_rl, 3);
        sViewsWithIds.put(link.xjtu.R.id.img_club_demo_shader, 4);
        sViewsWithIds.put(link.xjtu.R.id.tv_club_demo_title, 5);
        sViewsWithIds.put(link.xjtu.R.id.tv_club_demo_content, 6);
    }
    // views
    public final android.widget.ScrollView clubBack;
    public final android.widget.RelativeLayout clubRl;
    public final link.xjtu.core.view.HZQGradientImageView imgClubDemoShader;
    public final android.widget.ImageView imgClubDepart;
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.TextView tvClubDemoContent;
    public final android.widget.TextView tvClubDemoTitle;

    private long mDirtyFlags = -1L;

    public ClubDepartFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 0 listener slots, since nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // Seven slots: the root at index 0 plus the six ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.clubBack = (android.widget.ScrollView) bindings[2];
        this.clubRl = (android.widget.RelativeLayout) bindings[3];
        this.imgClubDemoShader = (link.xjtu.core.view.HZQGradientImageView) bindings[4];
        this.imgClubDepart = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Only the root carries a tag to clear; the other views were found by id.
        this.rootLayout.setTag(null);
        this.tvClubDemoContent = (android.widget.TextView) bindings[6];
        this.tvClubDemoTitle = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks a pending pass, which keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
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
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flag is all a pass does here; there are no view values to set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ClubDepartFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ClubDepartFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ClubDepartFragmentBinding>inflate(inflater, link.xjtu.R.layout.club_depart_fragment, root, attachToRoot, bindingComponent);
    }
    public static ClubDepartFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ClubDepartFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(link.xjtu.R.layout.club_depart_fragment, null, false), bindingComponent);
    }
    public static ClubDepartFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ClubDepartFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not mark it as this layout's root.
        if (!"layout/club_depart_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClubDepartFragmentBinding(bindingComponent, view);
    }
}
