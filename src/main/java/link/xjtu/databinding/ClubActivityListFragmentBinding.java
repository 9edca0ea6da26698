/*
 * Binds the club activity list layout to a ClubActivityListViewModel: an empty-state image, a
 * RecyclerView and a snackbar shown on the root LinearLayout. The view model's three observables
 * each get a listener slot, and a change in one of them sets its bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes the flags and, for each group of views whose bits are set,
 * re-reads the field from the current view model and pushes it into the views. Setting a new view
 * model or calling invalidateAll sets bits that every group checks, so all three parts are
 * refreshed together.
 */
package link.xjtu.databinding;

public class ClubActivityListFragmentBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null: the layout includes no other layouts, and mapBindings finds the three views
     * from their tags rather than from an id table.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView clubEmptyView;
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.RecyclerView rvClubActivity;
    /**
     * May be null; executeBindings then reads nothing from it and passes null or 0 to the views.
     */
    private link.xjtu.club.viewmodel.ClubActivityListViewModel mViewModel;

    /**
     * Bits: 0x1 emptyDataVisibility, 0x2 snackbar, 0x4 rvVisibility, 0x8 a new view model, 0x10 a
     * full invalidate. The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ClubActivityListFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 3 is the number of observable listener slots, local ids 0 to 2, used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.clubEmptyView = (android.widget.ImageView) bindings[2];
        // Each tag was only needed to locate the view, so it is cleared once the view has been
        // found.
        this.clubEmptyView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvClubActivity = (android.support.v7.widget.RecyclerView) bindings[1];
        this.rvClubActivity.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x10 so the first executeBindings refreshes all three view groups.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in each of the masks 0x19, 0x1a and 0x1c, so every view group is re-read
                // on the next pass.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        switch (variableId) {
            // Id 9 is the one setViewModel announces through notifyPropertyChanged; any other id
            // returns false. A value of the wrong type throws ClassCastException on the cast.
            case 9 :
                setViewModel((link.xjtu.club.viewmodel.ClubActivityListViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(link.xjtu.club.viewmodel.ClubActivityListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new model owns different observables, so 0x8 makes all three groups re-read their
            // fields and move their listener registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public link.xjtu.club.viewmodel.ClubActivityListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot passed to updateRegistration in executeBindings; an unknown
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyDataVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSnackbar((com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar) object, fieldId);
            case 2 :
                return onChangeViewModelRvVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyDataVisibility(android.databinding.ObservableField<java.lang.Integer> ViewModelEmptyDataVisibility, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the bit dirty; any other id returns false and leaves the views
            // as they are.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSnackbar(com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRvVisibility(android.databinding.ObservableField<java.lang.Integer> ViewModelRvVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelEmptyDataVisibilityGet = null;
        int viewModelEmptyDataVisibilityAndroidDatabindingDynamicUtilSafeUnboxViewModelEmptyDataVisibilityGet = 0;
        com.github.pelrifen.bindingsnackbar.BindingSnackbar viewModelSnackbarGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelRvVisibility = null;
        link.xjtu.club.viewmodel.ClubActivityListViewModel viewModel = mViewModel;
        java.lang.Integer viewModelRvVisibilityGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelEmptyDataVisibility = null;
        com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar viewModelSnackbar = null;
        int viewModelRvVisibilityAndroidDatabindingDynamicUtilSafeUnboxViewModelRvVisibilityGet = 0;

        // 0x1f covers all five bits; with none set nothing is read from the view model.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10, 0x8 and 0x1. A snackbar-only change sets 0x2, and 0x2 & 0x19 is 0, so
            // the empty view is skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyDataVisibility
                        viewModelEmptyDataVisibility = viewModel.emptyDataVisibility;
                    }
                    // Moves the listener in slot 0 onto the current observable; a null argument
                    // leaves the slot with nothing to observe.
                    updateRegistration(0, viewModelEmptyDataVisibility);


                    // If the model or the field is null, the Integer stays null and safeUnbox
                    // gives 0, which is View.VISIBLE.
                    if (viewModelEmptyDataVisibility != null) {
                        // read viewModel.emptyDataVisibility.get()
                        viewModelEmptyDataVisibilityGet = viewModelEmptyDataVisibility.get();
                    }


                    // read android.databinding.DynamicUtil.safeUnbox(viewModel.emptyDataVisibility.get())
                    viewModelEmptyDataVisibilityAndroidDatabindingDynamicUtilSafeUnboxViewModelEmptyDataVisibilityGet = android.databinding.DynamicUtil.safeUnbox(viewModelEmptyDataVisibilityGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.snackbar
                        viewModelSnackbar = viewModel.snackbar;
                    }
                    // Slot 1 follows the snackbar observable so its changes reach
                    // onChangeViewModelSnackbar.
                    updateRegistration(1, viewModelSnackbar);


                    if (viewModelSnackbar != null) {
                        // read viewModel.snackbar.get()
                        viewModelSnackbarGet = viewModelSnackbar.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rvVisibility
                        viewModelRvVisibility = viewModel.rvVisibility;
                    }
                    // Slot 2, for rvVisibility; like slot 0, a null value falls back to 0 and the
                    // list is shown.
                    updateRegistration(2, viewModelRvVisibility);


                    if (viewModelRvVisibility != null) {
                        // read viewModel.rvVisibility.get()
                        viewModelRvVisibilityGet = viewModelRvVisibility.get();
                    }


                    // read android.databinding.DynamicUtil.safeUnbox(viewModel.rvVisibility.get())
                    viewModelRvVisibilityAndroidDatabindingDynamicUtilSafeUnboxViewModelRvVisibilityGet = android.databinding.DynamicUtil.safeUnbox(viewModelRvVisibilityGet);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.clubEmptyView.setVisibility(viewModelEmptyDataVisibilityAndroidDatabindingDynamicUtilSafeUnboxViewModelEmptyDataVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The snackbar value may be null when the model or its field is missing.
            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.rootLayout, viewModelSnackbarGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.rvClubActivity.setVisibility(viewModelRvVisibilityAndroidDatabindingDynamicUtilSafeUnboxViewModelRvVisibilityGet);
        }
    }

    public static ClubActivityListFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ClubActivityListFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ClubActivityListFragmentBinding>inflate(inflater, link.xjtu.R.layout.club_activity_list_fragment, root, attachToRoot, bindingComponent);
    }
    public static ClubActivityListFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ClubActivityListFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, which checks the root
        // tag.
        return bind(inflater.inflate(link.xjtu.R.layout.club_activity_list_fragment, null, false), bindingComponent);
    }
    public static ClubActivityListFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ClubActivityListFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The layout root must carry this tag; any other view, including one from a different
        // layout, throws.
        if (!"layout/club_activity_list_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClubActivityListFragmentBinding(bindingComponent, view);
    }
}
