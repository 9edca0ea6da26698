/*
 * Binds the club list layout to a ClubListViewModel, of which only the snackbar field is observed;
 * the RecyclerView is exposed as a public field for other code to fill. Bit 0x1 marks a snackbar
 * change, 0x2 a new view model and 0x4 a full refresh. executeBindings takes and clears these bits
 * under the lock, then shows the current snackbar against the root layout. inflate and bind create
 * instances, and bind checks the layout tag.
 */
package link.xjtu.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import link.xjtu.R;

public class ClubListFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView is looked up by id, at slot 1; slot 0 is the root layout.
        sViewsWithIds.put(R.id.club_list, 1);
    }
    // views
    public final android.support.v7.widget.RecyclerView clubList;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private link.xjtu.club.viewmodel.ClubListViewModel mViewModel;

    public ClubListFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable is watched: local field id 0, the view model's snackbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.clubList = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask used in executeBindings, so the first pass binds
                // the snackbar.
                mDirtyFlags = 0x4L;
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
            // viewModel variable id
            case 9 :
                setViewModel((link.xjtu.club.viewmodel.ClubListViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass re-read the snackbar from the new model; a null model passes
     * null to setSnackbar and drops the observer.
     */
    public void setViewModel(link.xjtu.club.viewmodel.ClubListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public link.xjtu.club.viewmodel.ClubListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSnackbar((com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar) object, fieldId);
        }
        return false;
    }
    /**
     * Acts only on fieldId 0, setting bit 0x1; any other fieldId returns false.
     */
    private boolean onChangeViewModelSnackbar(com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in the lock keeps changes made during this pass for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.snackbar.get()
        com.github.pelrifen.bindingsnackbar.BindingSnackbar viewModelSnackbarGet = null;
        // viewModel
        link.xjtu.club.viewmodel.ClubListViewModel viewModel = mViewModel;
        // viewModel.snackbar
        com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar viewModelSnackbar = null;

        // Every bit leads to the same work because the snackbar is the only bound value. Example:
        // a snackbar change sets 0x1, and 0x1 & 0x7 is nonzero, so it is re-read and
        // re-registered.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel.snackbar
                    viewModelSnackbar = ((viewModel != null) ? viewModel.snackbar : null);
                    // Moves observer id 0 to the current snackbar field, or removes it when the
                    // model or field is null.
                    updateRegistration(0, viewModelSnackbar);


                    // read viewModel.snackbar.get()
                    viewModelSnackbarGet = ((viewModelSnackbar != null) ? viewModelSnackbar.get() : null);
        }
        // Uses the same mask as the read, so setSnackbar runs exactly when a fresh value was read
        // above.
        if ((dirtyFlags & 0x7L) != 0) {

            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.mboundView0, viewModelSnackbarGet);
        }
    }
    /**
     * Overloads without a DataBindingComponent use the default one from DataBindingUtil.
     */
    public static ClubListFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ClubListFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ClubListFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, link.xjtu.R.layout.club_list_fragment, root, attachToRoot, bindingComponent);
    }
    public static ClubListFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ClubListFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(link.xjtu.R.layout.club_list_fragment, null, false), bindingComponent);
    }
    public static ClubListFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ClubListFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag, or a RuntimeException reports the tag
        // found, null included.
        if (!"layout/club_list_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClubListFragmentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.snackbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
