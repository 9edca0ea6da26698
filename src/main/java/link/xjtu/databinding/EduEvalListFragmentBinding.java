/*
 * Binds the evaluation list layout, a RelativeLayout root with one RecyclerView, to an
 * EvalListViewModel whose one bound value is its observable snackbar, shown against the root.
 * Setting the view model marks flag 1 and a snackbar change marks flag 0. Either of these, or the
 * rebind-all flag 2 set by invalidateAll, makes executeBindings re-read and re-register the field
 * and pass its value to SnackbarBindingAdapter. The RecyclerView is exposed for the caller to set
 * up.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.pelrifen.bindingsnackbar.BindingSnackbar;
import com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar;
import com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter;

import link.xjtu.R;
import link.xjtu.edu.viewmodel.EvalListViewModel;

public class EduEvalListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvEvalList;
    // variables
    private EvalListViewModel mViewModel;
    /**
     * Starts with every bit set so the binding reads as pending until invalidateAll narrows it to
     * 0x4.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps the RecyclerView's id to slot 1, so mapBindings fills bindings[1] even though no
        // expression is bound to it.
        sViewsWithIds.put(R.id.rv_eval_list, 1);
    }

    public EduEvalListFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the single observable field tracked, the snackbar in local slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvEvalList = (RecyclerView) bindings[1];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 2 (0x4) is the rebind-all bit and replaces any other pending bits.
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
            // Id 9 selects the view model. Other ids return false without changing state.
            case 9:
                setViewModel((EvalListViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EvalListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Flag 1 (0x2) marks the view model itself. The executeBindings mask 0x7 includes it,
            // so the snackbar is re-read from the new instance.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers that property 9 changed, then schedules executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public EvalListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field. Any other slot returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSnackbar((ObservableBindingSnackbar) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSnackbar(ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, reported when the whole observable value changes, sets flag 0 (0x1).
            // Other ids are ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the bits under the lock, so a change made during this pass sets
            // fresh bits and is handled by another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBindingSnackbar viewModelSnackbar = null;
        BindingSnackbar viewModelSnackbarGet = null;
        link.xjtu.edu.viewmodel.EvalListViewModel viewModel = mViewModel;

        // 0x7 covers all three flags, so any pending bit re-reads the snackbar. Example: after
        // only a snackbar change, dirtyFlags is 0x1 and 0x1 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

            // read viewModel.snackbar
            viewModelSnackbar = viewModel != null ? viewModel.snackbar : null;

            // Moves the slot 0 observer to the current snackbar field, or removes it when there is
            // no view model.
            updateRegistration(0, viewModelSnackbar);


            // read viewModel.snackbar.get()
            viewModelSnackbarGet = viewModelSnackbar != null ? viewModelSnackbar.get() : null;
        }
        // Uses the same mask as the read. With no view model or field, null is passed to the
        // adapter.
        if ((dirtyFlags & 0x7L) != 0) {

            SnackbarBindingAdapter.setSnackbar(this.mboundView0, viewModelSnackbarGet);
        }
    }

    public static EduEvalListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EduEvalListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (EduEvalListFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.edu_eval_list_fragment, root, attachToRoot, bindingComponent);
    }

    public static EduEvalListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EduEvalListFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.edu_eval_list_fragment, null, false), bindingComponent);
    }

    public static EduEvalListFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EduEvalListFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/edu_eval_list_fragment_0". Any other view, including
        // one with a null tag, throws RuntimeException.
        if (!"layout/edu_eval_list_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EduEvalListFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.snackbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
