/*
 * Connects a StuFlowViewModel to the life_stu_flow_fragment views: its history list feeds the line
 * chart and its snackbar is shown on the root layout. setViewModel and the listener callbacks only
 * set dirty bits and request a rebind. executeBindings then moves the two observable registrations
 * to the current model's objects and pushes fresh values to the views. Each bit picks its own
 * path, so a list change redraws only the chart and a snackbar change only re-sets the snackbar,
 * while a new view model or invalidateAll does both. The RecyclerView is only exposed, found by
 * id.
 */
package link.xjtu.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import link.xjtu.R;

/**
 * Binds a StuFlowViewModel to the life_stu_flow_fragment layout. Dirty bits: 0x1 history list
 * changed, 0x2 snackbar, 0x4 view model, 0x8 invalidateAll.
 */
public class LifeStuFlowFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The list has no bound expression. It is reached by id in slot 2, and its tag is left as
        // is.
        sViewsWithIds.put(R.id.rv_life_stu_flow, 2);
    }
    // views
    public final com.github.mikephil.charting.charts.LineChart chartStuFlow;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rvLifeStuFlow;
    // variables
    private link.xjtu.life.viewmodel.StuFlowViewModel mViewModel;

    /**
     * Runs after the all-ones field initializer, and its invalidateAll narrows the flags to 0x8,
     * so the first rebind takes both paths with no view model yet.
     */
    public LifeStuFlowFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 the history list, 1 the snackbar.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.chartStuFlow = (com.github.mikephil.charting.charts.LineChart) bindings[1];
        this.chartStuFlow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvLifeStuFlow = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings, so it alone rebinds everything.
                mDirtyFlags = 0x8L;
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
        // Returns true only for id 9. A value of a type other than StuFlowViewModel under that id
        // throws ClassCastException; null is accepted.
        boolean variableSet = true;
        switch (variableId) {
            // viewModel variable id
            case 9 :
                setViewModel((link.xjtu.life.viewmodel.StuFlowViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(link.xjtu.life.viewmodel.StuFlowViewModel ViewModel) {
        // Setting the same model again, or null, still sets 0x4, so both paths rerun and
        // re-register.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on the binding itself that variable 9 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public link.xjtu.life.viewmodel.StuFlowViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for the
        // list, 1 for the snackbar. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHistoryList((android.databinding.ObservableArrayList<link.xjtu.life.model.entity.StuFlowHistory>) object, fieldId);
            case 1 :
                return onChangeViewModelSnackbar((com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHistoryList(android.databinding.ObservableArrayList<link.xjtu.life.model.entity.StuFlowHistory> ViewModelHistoryList, int fieldId) {
        switch (fieldId) {
            // A list reports every change (add, remove, clear) with fieldId 0.
            case 0: {
                synchronized(this) {
                        // Only bit 0x1 is set, so the coming rebind redraws the chart and leaves
                        // the snackbar alone: 0x1 & 0xd = 0x1 but 0x1 & 0xe = 0.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSnackbar(com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 counts; other ids return false and set no bit. Bit 0x2 passes 0xe but
            // not 0xd, so only the snackbar is re-set.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // Takes and clears the flags under the lock, so a change that arrives during the
            // rebind sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.historyList
        android.databinding.ObservableArrayList<link.xjtu.life.model.entity.StuFlowHistory> viewModelHistoryList = null;
        // viewModel.snackbar.get()
        com.github.pelrifen.bindingsnackbar.BindingSnackbar viewModelSnackbarGet = null;
        // viewModel
        link.xjtu.life.viewmodel.StuFlowViewModel viewModel = mViewModel;
        // viewModel.snackbar
        com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar viewModelSnackbar = null;

        // 0xf covers all four bits; with none set, no model field is read and no registration
        // changes.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1, the history list bit.
            if ((dirtyFlags & 0xdL) != 0) {

                    // With no view model the list stays null, and setHistory below is called with
                    // null.
                    if (viewModel != null) {
                        // read viewModel.historyList
                        viewModelHistoryList = viewModel.historyList;
                    }
                    // Runs even with null, so slot 0 stops listening to an old view model's list.
                    updateRegistration(0, viewModelHistoryList);
            }
            // 0xe = 0x8 | 0x4 | 0x2, the snackbar bit.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.snackbar
                        viewModelSnackbar = viewModel.snackbar;
                    }
                    // Moves slot 1 to the current snackbar and drops any previous one before its
                    // value is read.
                    updateRegistration(1, viewModelSnackbar);


                    // Reads the current value only on a snackbar-path pass; on other passes the
                    // local stays null and setSnackbar is skipped, because its own mask fails.
                    if (viewModelSnackbar != null) {
                        // read viewModel.snackbar.get()
                        viewModelSnackbarGet = viewModelSnackbar.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // Redraws the chart from the whole list each time the list changes.
            link.xjtu.core.util.BindingConfigUtils.setHistory(this.chartStuFlow, viewModelHistoryList);
        }
        // Example: setViewModel sets 0x4, and 0x4 & 0xe = 0x4, so the new model's snackbar value
        // reaches the root layout even if it never fired a change.
        if ((dirtyFlags & 0xeL) != 0) {
            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.mboundView0, viewModelSnackbarGet);
        }
    }
    public static LifeStuFlowFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LifeStuFlowFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the binding created for this layout id, cast here to this class.
        return (LifeStuFlowFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, link.xjtu.R.layout.life_stu_flow_fragment, root, attachToRoot, bindingComponent);
    }
    public static LifeStuFlowFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LifeStuFlowFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes are dropped, then checked in
        // bind.
        return bind(inflater.inflate(link.xjtu.R.layout.life_stu_flow_fragment, null, false), bindingComponent);
    }
    public static LifeStuFlowFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LifeStuFlowFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including the root of a binding
        // already made, since the constructor clears that tag.
        if (!"layout/life_stu_flow_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LifeStuFlowFragmentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.historyList
        flag 1 (0x2L): viewModel.snackbar
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
