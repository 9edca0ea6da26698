/*
 * Binds the main fragment layout to a MainViewModel. Its only bound value is the model's snackbar,
 * which is shown through the root LinearLayout, while the RecyclerView is exposed for the caller
 * to set up. setViewModel, invalidateAll, or a change reported by the observed snackbar field each
 * set a dirty bit and request a rebind. executeBindings then re-reads viewModel.snackbar,
 * re-registers the observer on it, and passes its current value to the snackbar adapter. inflate
 * and bind create the binding and check the root's tag first.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar;

import link.xjtu.R;
import link.xjtu.main.viewmodel.MainViewModel;

public class MainFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // rv_main is found by its id at index 1, and no expressions are bound to it.
        sViewsWithIds.put(R.id.rv_main, 1);
    }


    public final RecyclerView rvMain;
    private final LinearLayout mboundView0;
    private MainViewModel mViewModel;
    /**
     * Bits are 0x1 for the snackbar field changing, 0x2 for the view model being set and 0x4 for a
     * full invalidate. Starting at -1 makes the first pass run.
     */
    private long mDirtyFlags = -1L;

    public MainFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observed slot, slot 0, for the snackbar field.
        super(bindingComponent, root, 1);
        // Two views are mapped: the root at index 0 and the RecyclerView at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        rvMain = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MainFragmentBinding) DataBindingUtil.<MainFragmentBinding>inflate(inflater, R.layout.main_fragment, root, attachToRoot, bindingComponent);
    }

    public static MainFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_fragment, null, false), bindingComponent);
    }

    public static MainFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from main_fragment, including an untagged one, raises a
        // RuntimeException.
        if (!"layout/main_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x7 mask, so this bit alone makes the next pass rebind the
            // snackbar.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Id 9 is routed to setViewModel; other ids return false.
            case 9:
                setViewModel((MainViewModel) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MainViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Only the reference is stored and flagged. The model itself is not observed, only its
            // snackbar field, once executeBindings registers it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSnackbar((ObservableBindingSnackbar) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSnackbar(ObservableBindingSnackbar viewModelSnackbar, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 is acted on; other field ids return false and leave the flags
            // unchanged.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass gets a pass of its own.
            mDirtyFlags = 0;
        }
        com.github.pelrifen.bindingsnackbar.BindingSnackbar viewModelSnackbarGet = null;
        com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar viewModelSnackbar = null;
        link.xjtu.main.viewmodel.MainViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any pending change takes the same path.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.snackbar
                        viewModelSnackbar = viewModel.snackbar;
                    }
                    // This is called even with null, which stops observing the previous model's
                    // snackbar when the model is cleared or replaced.
                    updateRegistration(0, viewModelSnackbar);


                if (viewModelSnackbar != null) {
                    // read viewModel.snackbar.get()
                    viewModelSnackbarGet = viewModelSnackbar.get();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, setViewModel(null) sets bit 0x2, both reads are skipped, and null goes
            // to the adapter for the root layout.
            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.mboundView0, viewModelSnackbarGet);
        }
    }
}
