/*
 * Binds the club_activity layout to a ClubListViewModel set as drawerViewModel. The root
 * LinearLayout is the only bound view, and it receives drawerViewModel.snackbar through
 * SnackbarBindingAdapter.setSnackbar. The snackbar observable is registered in slot 0 and its
 * change sets flag 0x1, setDrawerViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings
 * re-reads and reapplies the snackbar whenever any of these bits is set. The pager, tab strip and
 * fragment container are exposed only as looked-up views.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.pelrifen.bindingsnackbar.BindingSnackbar;

import link.xjtu.R;
import link.xjtu.club.viewmodel.ClubListViewModel;

public class ClubActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These three views are found by id into slots 1 to 3; the root occupies slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.club_viewpagertab, 2);
        sViewsWithIds.put(R.id.club_viewpager, 3);
    }
    // views
    public final android.support.v4.view.ViewPager clubViewpager;
    public final com.ogaclejapan.smarttablayout.SmartTabLayout clubViewpagertab;
    public final android.widget.FrameLayout fragmentContainer;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private ClubListViewModel mDrawerViewModel;
    // Dirty flag
    private  long mDirtyFlags = -0x1L;

    public ClubActivityBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, for the snackbar.
        super(bindingComponent, root, 1);
        // The bindings array holds four views, slots 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.clubViewpager = (android.support.v4.view.ViewPager) bindings[3];
        this.clubViewpagertab = (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[2];
        this.fragmentContainer = (android.widget.FrameLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared, since the other views were found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies within the 0x7 mask, so the first pass applies the snackbar.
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
            // 2 is the id for drawerViewModel; any other id is rejected with false.
            if (2 == variableId) {
                setDrawerViewModel((ClubListViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setDrawerViewModel(ClubListViewModel DrawerViewModel) {
        this.mDrawerViewModel = DrawerViewModel;
        synchronized(this) {
            // 0x2 forces the snackbar registration and value to be re-read from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public ClubListViewModel getDrawerViewModel() {
        return mDrawerViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the snackbar observable; a true result requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawerViewModelSnackbar((com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawerViewModelSnackbar(com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar DrawerViewModelSnackbar, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a change of the held value, marks the binding dirty.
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
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps concurrent changes for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // drawerViewModel.snackbar
        com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar drawerViewModelSnackbar = null;
        // drawerViewModel
        ClubListViewModel drawerViewModel = mDrawerViewModel;
        // drawerViewModel.snackbar.get()
        BindingSnackbar drawerViewModelSnackbarGet = null;

        // 0x7 covers all three flags, so any change reruns the whole pass. For example, 0x1 & 0x7
        // = 0x1.
        if ((dirtyFlags & 0x7L) != 0) {



                if (drawerViewModel != null) {
                    // read drawerViewModel.snackbar
                    drawerViewModelSnackbar = drawerViewModel.snackbar;
                }
                // A null observable here drops the old registration in slot 0.
                updateRegistration(0, drawerViewModelSnackbar);


                // A missing model or field leaves the value null, and null is passed on to the
                // adapter.
                if (drawerViewModelSnackbar != null) {
                    // read drawerViewModel.snackbar.get()
                    drawerViewModelSnackbarGet = drawerViewModelSnackbar.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.mboundView0, drawerViewModelSnackbarGet);
        }
    }
    // Static methods
    public static ClubActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ClubActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ClubActivityBinding)DataBindingUtil.<ClubActivityBinding>inflate(inflater, R.layout.club_activity, root, attachToRoot, bindingComponent);
    }
    public static ClubActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ClubActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.club_activity, null, false), bindingComponent);
    }
    public static ClubActivityBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ClubActivityBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not mark it as this layout's root.
        if (!"layout/club_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClubActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): drawerViewModel.snackbar
        flag 1 (0x2L): drawerViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
