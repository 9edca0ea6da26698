/*
 * Binds the curriculum update layout to an UpdateViewModel. A time text shows a fixed prefix
 * followed by the observable weekTime, and click listeners on that text and on a confirm button
 * forward to the view model. weekTime is read as a static field of UpdateViewModel, so it is
 * observed and shown even when no instance is set. Its changes set bit 0x1 through onFieldChange,
 * setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings consumes and clears those bits
 * under the lock and updates only the affected views.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import link.xjtu.course.viewmodel.UpdateViewModel;

public class UpdateFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // textinput carries no binding expression and is located by its id at slot 3. Slots 0 to 2
        // are the expression-bound views.
        sViewsWithIds.put(link.xjtu.R.id.textinput, 3);
    }

    // views
    public final android.support.design.widget.TextInputLayout textinput;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView timeText;
    private final android.widget.Button confirmButton;
    // variables
    private UpdateViewModel mViewModel;
    // OnClickListeners
    private OnClickListenerImpl mOnConformListener;
    /**
     * There is one listener class per target method, and each instance is reused across passes
     * with only its view model swapped.
     */
    private OnClickListenerImpl1 mOnTimePickerListener;

    private long mDirtyFlags = -1L;
    public UpdateFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot, used for weekTime, and four views in total in the bindings array.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (android.widget.TextView) bindings[1];
        this.timeText.setTag(null);
        this.confirmButton = (android.widget.Button) bindings[2];
        this.confirmButton.setTag(null);
        this.textinput = (android.support.design.widget.TextInputLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 belongs to both masks, 0x5 and 0x6, so a full invalidation refreshes the
            // time text and both listeners.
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
            // Only id 9 is handled, and its value is cast to UpdateViewModel. Any other id returns
            // false.
            case 9 :
                setViewModel((UpdateViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(UpdateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 only meets mask 0x6, so setting a view model rebinds the two listeners but
            // does not re-read the time text, which depends on the static weekTime alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public UpdateViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, for weekTime. Any other slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWeekTime((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and asks for a rebind. Other ids are ignored.
     */
    private boolean onChangeViewModelWeekTime(android.databinding.ObservableField<String> ViewModelWeekTime, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared atomically, so changes made during the view updates
            // are kept for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String timeTextViewModelWeekTime = null;
        android.view.View.OnClickListener viewModelOnClickConformAndroidViewViewOnClickListener = null;
        java.lang.String viewModelWeekTimeGet = null;
        android.view.View.OnClickListener viewModelOnClickTimePickerAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> viewModelWeekTime = null;
        link.xjtu.course.viewmodel.UpdateViewModel viewModel = mViewModel;

        // For example, a weekTime change leaves 0x1, and 0x1 & 0x5 is nonzero, so the text is
        // rebuilt. If the field or its value is null, Java string concatenation renders it as
        // "null" after the prefix.
        if ((dirtyFlags & 0x5L) != 0) {



                // read UpdateViewModel.weekTime
                viewModelWeekTime = UpdateViewModel.weekTime;
                // Re-points slot 0 at the static field on every pass through this branch. A null
                // field empties the slot.
                updateRegistration(0, viewModelWeekTime);


                if (viewModelWeekTime != null) {
                    // read UpdateViewModel.weekTime.get()
                    viewModelWeekTimeGet = viewModelWeekTime.get();
                }


                // read ("上课时间:") + (UpdateViewModel.weekTime.get())
                timeTextViewModelWeekTime = ("上课时间:") + (viewModelWeekTimeGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model leaves both listeners null, so clicks on the time text and the
                // button are cleared.
                if (viewModel != null) {
                    // read viewModel::onClickConform
                    viewModelOnClickConformAndroidViewViewOnClickListener = (((viewModel) != (null)) ? (mOnConformListener == null ? (mOnConformListener = new OnClickListenerImpl()) : mOnConformListener).setValue(viewModel) : null);
                    // read viewModel::onClickTimePicker
                    viewModelOnClickTimePickerAndroidViewViewOnClickListener = (((viewModel) != (null)) ? (mOnTimePickerListener == null ? (mOnTimePickerListener = new OnClickListenerImpl1()) : mOnTimePickerListener).setValue(viewModel) : null);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeTextViewModelWeekTime);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The time text doubles as the trigger for the time picker, and the button triggers
            // confirmation.
            this.timeText.setOnClickListener(viewModelOnClickTimePickerAndroidViewViewOnClickListener);
            this.confirmButton.setOnClickListener(viewModelOnClickConformAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private UpdateViewModel value;
        public OnClickListenerImpl setValue(UpdateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue returns null
            // otherwise.
            this.value.onClickConform(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private UpdateViewModel value;
        public OnClickListenerImpl1 setValue(UpdateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same rule as the confirm listener, forwarding to onClickTimePicker instead.
            this.value.onClickTimePicker(arg0);
        }
    }
    // dirty flag
    // we initialize to have all callbacks made at least the first time
    // bit 0x1 for UpdateViewModel.weekTime

    public static UpdateFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UpdateFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates with the caller's parent and attach flag, and casts to this binding type.
        return (UpdateFragmentBinding)DataBindingUtil.<UpdateFragmentBinding>inflate(inflater, link.xjtu.R.layout.curriculum_update_fragment, root, attachToRoot, bindingComponent);
    }
    public static UpdateFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static UpdateFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind's tag check.
        return bind(inflater.inflate(link.xjtu.R.layout.curriculum_update_fragment, null, false), bindingComponent);
    }
    public static UpdateFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static UpdateFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, or none, throws before the
        // constructor runs.
        if (!"layout/curriculum_update_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UpdateFragmentBinding(bindingComponent, view);
    }
}
