/*
 * Connects the confession create layout to a ConfessionCreateFragmentViewModel. The edit text
 * shows confessionContent and writes typed text back into it. The refer button takes its text and
 * visibility from observable fields, and its click handler calls addDirection. A snackbar field is
 * shown on the root layout. Bits 0x1 to 0x8 of mDirtyFlags stand for the four observed fields,
 * 0x10 for a new view model and 0x20 for a full invalidation. Each setter and field callback sets
 * its bit and requests a rebind. executeBindings clears the bits and runs only the branches whose
 * masks match. Clicks go through one OnClickListenerImpl that is reused and pointed at the current
 * view model.
 */
package link.xjtu.databinding;

import android.view.View;

import link.xjtu.R;

public class ConfessionCreateFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar is found by id, in slot 3. Slots 0 to 2, the root, the button and the
        // edit text, are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.confession_create_toolbar, 3);
    }
    // views
    public final android.widget.EditText confessionCreateEditText;
    public final android.support.v7.widget.Toolbar confessionCreateToolbar;
    public final android.widget.Button confessionReferButton;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private link.xjtu.wall.viewmodel.ConfessionCreateFragmentViewModel mViewModel;
    /**
     * Created on the first pass that has a view model and kept afterwards. Each new view model is
     * swapped in through setValue, so no new listener object is made.
     */
    private OnClickListenerImpl mViewModelAddDirectionAndroidViewViewOnClickListener;

    public ConfessionCreateFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the number of observed fields. Local ids 0 to 3 are confessionContent,
        // referButtonVisibility, snackbar and referButtonText, in that order.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.confessionCreateEditText = (android.widget.EditText) bindings[2];
        this.confessionCreateEditText.setTag(null);
        this.confessionCreateToolbar = (android.support.v7.widget.Toolbar) bindings[3];
        this.confessionReferButton = (android.widget.Button) bindings[1];
        this.confessionReferButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask used by executeBindings. It is also the only bit that
                // installs the edit text's text watcher, so that happens only after construction
                // or an explicit invalidateAll.
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // id of the viewModel variable
            case 9 :
                setViewModel((link.xjtu.wall.viewmodel.ConfessionCreateFragmentViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setViewModel(link.xjtu.wall.viewmodel.ConfessionCreateFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every field mask and in 0x30, so a new view model re-reads every field
            // and rebuilds the click listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public link.xjtu.wall.viewmodel.ConfessionCreateFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local id registered in executeBindings to the bit for that field. An id outside
        // 0 to 3 returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfessionContent((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelReferButtonVisibility((android.databinding.ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelSnackbar((com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar) object, fieldId);
            case 3 :
                return onChangeViewModelReferButtonText((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfessionContent(android.databinding.ObservableField<String> ViewModelConfessionContent, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole-value change, sets 0x1. The same rule holds in the three
            // handlers below.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelReferButtonVisibility(android.databinding.ObservableField<Integer> ViewModelReferButtonVisibility, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelSnackbar(com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelReferButtonText(android.databinding.ObservableField<String> ViewModelReferButtonText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and cleared under the lock, so changes that arrive during this pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReferButtonTextGet = null;
        android.view.View.OnClickListener viewModelAddDirectionAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> viewModelConfessionContent = null;
        java.lang.Integer viewModelReferButtonVisibilityGet = null;
        int androidDatabindingDynamicUtilSafeUnboxViewModelReferButtonVisibilityGet = 0;
        java.lang.String viewModelConfessionContentGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelReferButtonVisibility = null;
        com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar viewModelSnackbar = null;
        com.github.pelrifen.bindingsnackbar.BindingSnackbar viewModelSnackbarGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelReferButtonText = null;
        link.xjtu.wall.viewmodel.ConfessionCreateFragmentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x30 means a new view model or a full pass. If the view model is null, the local
            // listener stays null and the button loses its click handler.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read (viewModel::addDirection)
                        viewModelAddDirectionAndroidViewViewOnClickListener = (((mViewModelAddDirectionAndroidViewViewOnClickListener == null) ? (mViewModelAddDirectionAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelAddDirectionAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // 0x31 is content changed (0x1), new view model (0x10) or all (0x20). For example, a
            // referButtonText change sets only 0x8. That fails 0x31, 0x32, 0x34, 0x30 and 0x20 and
            // passes only 0x38, so only the button text is reset.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confessionContent
                        viewModelConfessionContent = viewModel.confessionContent;
                    }
                    // Re-registers the listener on the current confessionContent field. With null,
                    // changes from a previously watched field no longer trigger rebinds.
                    updateRegistration(0, viewModelConfessionContent);


                    if (viewModelConfessionContent != null) {
                        // read viewModel.confessionContent.get()
                        viewModelConfessionContentGet = viewModelConfessionContent.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.referButtonVisibility
                        viewModelReferButtonVisibility = viewModel.referButtonVisibility;
                    }
                    updateRegistration(1, viewModelReferButtonVisibility);


                    // If the field or its value is null, the Integer stays null, and safeUnbox
                    // turns it into 0 (View.VISIBLE), so the button shows.
                    if (viewModelReferButtonVisibility != null) {
                        // read viewModel.referButtonVisibility.get()
                        viewModelReferButtonVisibilityGet = viewModelReferButtonVisibility.get();
                    }


                    // read android.databinding.DynamicUtil.safeUnbox(viewModel.referButtonVisibility.get())
                    androidDatabindingDynamicUtilSafeUnboxViewModelReferButtonVisibilityGet = android.databinding.DynamicUtil.safeUnbox(viewModelReferButtonVisibilityGet);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.snackbar
                        viewModelSnackbar = viewModel.snackbar;
                    }
                    // Registers the snackbar field. A null field or value still reaches
                    // setSnackbar below as null.
                    updateRegistration(2, viewModelSnackbar);


                    if (viewModelSnackbar != null) {
                        // read viewModel.snackbar.get()
                        viewModelSnackbarGet = viewModelSnackbar.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.referButtonText
                        viewModelReferButtonText = viewModel.referButtonText;
                    }
                    updateRegistration(3, viewModelReferButtonText);


                    if (viewModelReferButtonText != null) {
                        // read viewModel.referButtonText.get()
                        viewModelReferButtonTextGet = viewModelReferButtonText.get();
                    }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.confessionCreateEditText, viewModelConfessionContentGet);
        }
        // Only a full invalidation attaches the watcher, so later passes don't add it again. It
        // carries only the after-change listener that feeds text back into the view model.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confessionCreateEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confessionCreateEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Receives the reused OnClickListenerImpl, or null when there is no view model.
            this.confessionReferButton.setOnClickListener(viewModelAddDirectionAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.confessionReferButton, viewModelReferButtonTextGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Receives the unboxed visibility computed above, 0 when the value was missing.
            this.confessionReferButton.setVisibility(androidDatabindingDynamicUtilSafeUnboxViewModelReferButtonVisibilityGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The snackbar is tied to the root RelativeLayout.
            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.mboundView0, viewModelSnackbarGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to. It is replaced on each rebind that has a
         * new view model.
         */
        private link.xjtu.wall.viewmodel.ConfessionCreateFragmentViewModel value;
        /**
         * Returns null for a null view model, so the caller sets no listener rather than one that
         * has nothing to call.
         */
        public OnClickListenerImpl setValue(link.xjtu.wall.viewmodel.ConfessionCreateFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to addDirection on the view model stored last.
            this.value.addDirection(arg0) ;
        }
    }
    /**
     * Runs from the text watcher installed in executeBindings. It reads the edit text's current
     * string and stores it in the view model's confessionContent.
     */
    private android.databinding.InverseBindingListener confessionCreateEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confessionContent.get()
            //         is viewModel.confessionContent.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(confessionCreateEditText);
            // localize variables for thread safety
            // viewModel
            link.xjtu.wall.viewmodel.ConfessionCreateFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.confessionContent
            android.databinding.ObservableField<java.lang.String> viewModelConfessionContent = null;
            // viewModel.confessionContent != null
            boolean viewModelConfessionContentJavaLangObjectNull = false;



            // When either the view model or its confessionContent is null, the typed text is not
            // stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfessionContent = viewModel.confessionContent;

                viewModelConfessionContentJavaLangObjectNull = (viewModelConfessionContent) != (null);
                if (viewModelConfessionContentJavaLangObjectNull) {




                    // Storing a value that differs notifies confessionContent's listeners, which
                    // sets bit 0x1 and schedules a rebind of the edit text.
                    viewModelConfessionContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ConfessionCreateFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ConfessionCreateFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ConfessionCreateFragmentBinding)android.databinding.DataBindingUtil.<ConfessionCreateFragmentBinding>inflate(inflater, link.xjtu.R.layout.confession_create_fragment, root, attachToRoot, bindingComponent);
    }
    public static ConfessionCreateFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ConfessionCreateFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands off to bind, so the tag check applies here too.
        return bind(inflater.inflate(link.xjtu.R.layout.confession_create_fragment, null, false), bindingComponent);
    }
    public static ConfessionCreateFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ConfessionCreateFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root not tagged for confession_create_fragment, including one with no tag,
        // with a RuntimeException that shows the tag found.
        if (!"layout/confession_create_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConfessionCreateFragmentBinding(bindingComponent, view);
    }
}
