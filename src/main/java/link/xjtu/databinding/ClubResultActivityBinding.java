/*
 * Keeps the club result layout in step with a ClubResultViewModel: the draggable grid's visibility
 * follows the view model's dragVisibility, and its snackbar is shown on the root layout. The
 * constructor maps the inflated views into fields and marks everything dirty. setViewModel and the
 * field-change callbacks set bits in mDirtyFlags and request a rebind. executeBindings then reads
 * and clears those bits under the lock and touches only the views whose bits were set. Every
 * static inflate and bind path ends in the constructor, after bind has checked the root view's
 * tag.
 */
package link.xjtu.databinding;

import android.view.View;

import link.xjtu.R;

public class ClubResultActivityBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are slots in the array that mapBindings returns. Slots 0 (root layout) and 1
        // (drag grid) are not listed, and the constructor clears the tags of exactly those two
        // views.
        sViewsWithIds.put(R.id.toolbar_container, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.search_view, 4);
        sViewsWithIds.put(R.id.club_list, 5);
    }
    // views
    public final link.xjtu.core.view.DraggableGridView clubDragGrid;
    public final android.support.v7.widget.RecyclerView clubList;
    private final android.widget.LinearLayout mboundView0;
    public final com.miguelcatalan.materialsearchview.MaterialSearchView searchView;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.FrameLayout toolbarContainer;
    // variables
    private link.xjtu.club.viewmodel.ClubResultViewModel mViewModel;

    public ClubResultActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed fields, matching local ids 0 (dragVisibility) and 1
        // (snackbar) used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Six slots, indices 0 to 5, cover the root, the grid and the four views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.clubDragGrid = (link.xjtu.core.view.DraggableGridView) bindings[1];
        this.clubDragGrid.setTag(null);
        this.clubList = (android.support.v7.widget.RecyclerView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchView = (com.miguelcatalan.materialsearchview.MaterialSearchView) bindings[4];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        this.toolbarContainer = (android.widget.FrameLayout) bindings[2];
        setRootTag(root);
        // Sets the 0x8 bit so the first executeBindings pass reads every field and updates every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to both masks 0xd and 0xe in executeBindings, so a full invalidation
                // runs both the grid branch and the snackbar branch.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, whether it came from a field change, a new
            // view model or a full invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 9, so the caller can tell this layout does not use that
     * variable.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // id of the viewModel variable
            case 9 :
                setViewModel((link.xjtu.club.viewmodel.ClubResultViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setViewModel(link.xjtu.club.viewmodel.ClubResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks a new view model; it is part of both masks, so both fields are read again
            // from the new object.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public link.xjtu.club.viewmodel.ClubResultViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument that executeBindings gave updateRegistration: 0 for
        // dragVisibility, 1 for snackbar.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDragVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSnackbar((com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDragVisibility(android.databinding.ObservableInt ViewModelDragVisibility, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole-value change of the observable, dirties the grid; other
            // ids return false and cause no rebind.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelSnackbar(com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDragVisibilityGet = 0;
        android.databinding.ObservableInt viewModelDragVisibility = null;
        com.github.pelrifen.bindingsnackbar.BindingSnackbar viewModelSnackbarGet = null;
        com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar viewModelSnackbar = null;
        link.xjtu.club.viewmodel.ClubResultViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 (dragVisibility changed), 0x4 (new view model) or 0x8 (all). For example,
            // a dragVisibility change alone gives 0x1, which passes this test and fails the 0xe
            // test, so only the grid is updated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dragVisibility
                        viewModelDragVisibility = viewModel.dragVisibility;
                    }
                    // Moves the listener onto the ObservableInt the view model holds now; with
                    // null, a previously watched field stops triggering rebinds.
                    updateRegistration(0, viewModelDragVisibility);


                    // With no view model or no field, the value stays 0, which is View.VISIBLE, so
                    // the grid shows.
                    if (viewModelDragVisibility != null) {
                        // read viewModel.dragVisibility.get()
                        viewModelDragVisibilityGet = viewModelDragVisibility.get();
                    }
            }
            // 0xe is 0x2 (snackbar changed), 0x4 or 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.snackbar
                        viewModelSnackbar = viewModel.snackbar;
                    }
                    updateRegistration(1, viewModelSnackbar);


                    // A missing view model or field leaves viewModelSnackbarGet null, and that
                    // null is still passed to setSnackbar below.
                    if (viewModelSnackbar != null) {
                        // read viewModel.snackbar.get()
                        viewModelSnackbarGet = viewModelSnackbar.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The int read from the view model goes straight to setVisibility, so it must be one
            // of the View visibility constants.
            this.clubDragGrid.setVisibility(viewModelDragVisibilityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.mboundView0, viewModelSnackbarGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ClubResultActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ClubResultActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ClubResultActivityBinding)android.databinding.DataBindingUtil.<ClubResultActivityBinding>inflate(inflater, link.xjtu.R.layout.club_result_activity, root, attachToRoot, bindingComponent);
    }
    public static ClubResultActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ClubResultActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the root tag check below also
        // applies here.
        return bind(inflater.inflate(link.xjtu.R.layout.club_result_activity, null, false), bindingComponent);
    }
    public static ClubResultActivityBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ClubResultActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for club_result_activity is accepted; any other view, or one with no
        // tag, throws before a binding is built.
        if (!"layout/club_result_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClubResultActivityBinding(bindingComponent, view);
    }
}
