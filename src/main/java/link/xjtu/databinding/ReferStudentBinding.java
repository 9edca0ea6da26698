/*
 * Binds the refer-student layout's views to a ReferStudentViewModel: the name, academy and class
 * texts, the number picker's visibility, a snackbar shown on the root layout, two text watchers,
 * and a click listener on the academy text. Each observable field of the view model reports
 * changes through onFieldChange, which sets one bit in mDirtyFlags. setViewModel sets 0x20 and
 * invalidateAll sets 0x40. executeBindings then takes and clears those bits under the lock,
 * re-reads and re-observes only the sources whose mask matches, and pushes the values into the
 * views. Instances come from the static inflate and bind factories, which end in the constructor.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar;

import link.xjtu.wall.viewmodel.ReferStudentViewModel;

public class ReferStudentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 5 to 9 of the bindings
     * array. The constructor reads them by index next to the expression-bound views in slots 0 to
     * 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(link.xjtu.R.id.refer_student_toolbar, 5);
        sViewsWithIds.put(link.xjtu.R.id.name_image_view, 6);
        sViewsWithIds.put(link.xjtu.R.id.academy_image_view, 7);
        sViewsWithIds.put(link.xjtu.R.id.dialoge_view3, 8);
        sViewsWithIds.put(link.xjtu.R.id.class_image_view, 9);
    }

    // views
    public final TextView academy;
    public final ImageView academyImageView;
    public final ImageView classImageView;
    public final EditText dialogeClass;
    public final View dialogeView3;
    public final EditText name;
    public final ImageView nameImageView;
    public final NumberPickerView numberPicker;
    public final Toolbar referStudentToolbar;
    /**
     * This is the layout root, and it is the view the snackbar adapter receives as host in
     * executeBindings.
     */
    private final LinearLayout snackbarHost;
    // variables
    private ReferStudentViewModel mViewModel;
    // OnClickListeners
    private OnClickListenerImpl mOnSelectListener;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ReferStudentBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observer slots, matching localFieldIds 0 to 4 in onFieldChange.
        // The 10 passed to mapBindings is the total number of views in the bindings array.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.academy = (TextView) bindings[2];
        // Only the expression-bound views at slots 0 to 4 get their tag cleared after mapping. The
        // id-only views at 5 to 9 are left as they are.
        this.academy.setTag(null);
        this.academyImageView = (ImageView) bindings[7];
        this.classImageView = (ImageView) bindings[9];
        this.dialogeClass = (EditText) bindings[4];
        this.dialogeClass.setTag(null);
        this.dialogeView3 = (View) bindings[8];
        this.snackbarHost = (LinearLayout) bindings[0];
        this.snackbarHost.setTag(null);
        this.name = (EditText) bindings[1];
        this.name.setTag(null);
        this.nameImageView = (ImageView) bindings[6];
        this.numberPicker = (NumberPickerView) bindings[3];
        this.numberPicker.setTag(null);
        this.referStudentToolbar = (Toolbar) bindings[5];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view and sets up every
        // observer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No other event sets 0x40, and every mask in executeBindings includes it. For
            // example, 0x40 & 0x61 is nonzero, so a full invalidation re-reads all sources.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a pending pass, including the initial -1 left before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 9 is recognised, and its value is cast to ReferStudentViewModel, so an object of
        // another type throws ClassCastException. Any other id returns false and leaves the state
        // unchanged.
        switch (variableId) {
            case 9:
                setViewModel((ReferStudentViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ReferStudentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 marks the view model reference itself. Every field mask from 0x61 to 0x70
            // includes it, so a new view model re-reads all fields, moves the observers to the new
            // fields and rebinds the listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public ReferStudentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 academyText,
        // 1 numberPickerVisibility, 2 classText, 3 nameText, 4 snackbar. An unknown slot returns
        // false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAcademyText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelNumberPickerVisibility((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelClassText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelNameText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelSnackbar((ObservableBindingSnackbar) object, fieldId);
        }
        return false;
    }

    /**
     * Only a notification with field id 0 marks bit 0x1 and returns true, which lets the base
     * class schedule a rebind. The four handlers below follow the same rule with bits 0x2, 0x4,
     * 0x8 and 0x10.
     */
    private boolean onChangeViewModelAcademyText(ObservableField<String> ViewModelAcademyText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelNumberPickerVisibility(ObservableField<Integer> ViewModelNumberPickerVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelClassText(ObservableField<String> ViewModelClassText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelNameText(ObservableField<String> ViewModelNameText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSnackbar(ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under one lock. A change that arrives while the
            // views are being updated therefore sets a fresh bit for the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelNumberPickerVisibilityViewVISIBLEViewGONE = 0;
        android.text.TextWatcher viewModelNameEditTextWatcher = null;
        com.github.pelrifen.bindingsnackbar.BindingSnackbar viewModelSnackbarGet = null;
        java.lang.String viewModelAcademyTextGet = null;
        java.lang.String viewModelClassTextGet = null;
        android.text.TextWatcher viewModelClassEditTextWatcher = null;
        java.lang.Integer viewModelNumberPickerVisibilityGet = null;
        android.view.View.OnClickListener viewModelOnSelectAndroidViewViewOnClickListener = null;
        java.lang.String viewModelNameTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelClassText = null;
        com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar viewModelSnackbar = null;
        android.databinding.ObservableField<java.lang.String> viewModelAcademyText = null;
        android.databinding.ObservableField<java.lang.String> viewModelNameText = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelNumberPickerVisibility = null;

        ReferStudentViewModel viewModel = mViewModel;

        // 0x7f is the union of all bits, so with none set every read is skipped. For example, if
        // only nameText changed, the flags are 0x8, only the 0x68 branch runs, and only the name
        // field's text is written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The watchers and the click listener depend only on the view model reference, so they
            // are refreshed under 0x60, which covers a new view model or a full invalidation.
            if ((dirtyFlags & 0x60L) != 0) {

                // With a null view model the watchers and the click listener stay null, and the
                // academy text's click listener is cleared. setValue also returns null for a null
                // model.
                if (viewModel != null) {
                    // read viewModel::getNameEditTextWatcher()
                    viewModelNameEditTextWatcher = viewModel.getNameEditTextWatcher();
                    // read viewModel::getClassEditTextWatcher()
                    viewModelClassEditTextWatcher = viewModel.getClassEditTextWatcher();


                    // read ((viewModel) != (null)) ? (viewModel::onSelect) : (null)
                    viewModelOnSelectAndroidViewViewOnClickListener = (((viewModel) != (null)) ? (mOnSelectListener == null ? (mOnSelectListener = new OnClickListenerImpl()) : mOnSelectListener).setValue(viewModel) : null);
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.academyText
                    viewModelAcademyText = viewModel.academyText;
                }
                // Slot 0 is pointed at the current academyText, or emptied when the view model or
                // the field is null. Later changes to that field then arrive in onFieldChange as
                // case 0.
                updateRegistration(0, viewModelAcademyText);


                if (viewModelAcademyText != null) {
                    // read viewModel.academyText.get()
                    viewModelAcademyTextGet = viewModelAcademyText.get();
                }
            }
            // DynamicUtil.safeUnbox turns a null Integer into 0, which is View.VISIBLE. The picker
            // is therefore shown when the view model or its value is missing, and any other value
            // goes unchanged to setVisibility.
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.numberPickerVisibility
                    viewModelNumberPickerVisibility = viewModel.numberPickerVisibility;
                }
                updateRegistration(1, viewModelNumberPickerVisibility);


                if (viewModelNumberPickerVisibility != null) {
                    // read viewModel.numberPickerVisibility.get()
                    viewModelNumberPickerVisibilityGet = viewModelNumberPickerVisibility.get();
                }


                // read safeUnbox(viewModel.numberPickerVisibility.get())
                viewModelNumberPickerVisibilityViewVISIBLEViewGONE = DynamicUtil.safeUnbox(viewModelNumberPickerVisibilityGet);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.classText
                    viewModelClassText = viewModel.classText;
                }
                updateRegistration(2, viewModelClassText);


                if (viewModelClassText != null) {
                    // read viewModel.classText.get()
                    viewModelClassTextGet = viewModelClassText.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.nameText
                    viewModelNameText = viewModel.nameText;
                }
                updateRegistration(3, viewModelNameText);


                if (viewModelNameText != null) {
                    // read viewModel.nameText.get()
                    viewModelNameTextGet = viewModelNameText.get();
                }
            }
            // The snackbar is read like the other fields: it is observed in slot 4 and its current
            // value is taken. That value may be null.
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.snackbar
                    viewModelSnackbar = viewModel.snackbar;
                }
                updateRegistration(4, viewModelSnackbar);


                if (viewModelSnackbar != null) {
                    // read viewModel.snackbar.get()
                    viewModelSnackbarGet = viewModelSnackbar.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            // View writes happen in a second phase, after all reads. Each write uses the same mask
            // as its read, so a value left null because its read was skipped is never written over
            // the view.
            this.academy.setOnClickListener(viewModelOnSelectAndroidViewViewOnClickListener);
            this.dialogeClass.addTextChangedListener(viewModelClassEditTextWatcher);
            this.name.addTextChangedListener(viewModelNameEditTextWatcher);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The academy text is written only when academyText changed, the view model changed,
            // or everything was invalidated.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.academy, viewModelAcademyTextGet);
        }

        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dialogeClass, viewModelClassTextGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The snackbar value, null included, goes to the library adapter with the root
            // LinearLayout as its host.
            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.snackbarHost, viewModelSnackbarGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelNameTextGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Receives the value unboxed above, so a missing value resolves to View.VISIBLE.
            this.numberPicker.setVisibility(viewModelNumberPickerVisibilityViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The view model that clicks are forwarded to. onClick dereferences it without a check,
         * and this holds because setValue hands the listener out only for a non-null value.
         */
        private ReferStudentViewModel value;

        public OnClickListenerImpl setValue(ReferStudentViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener in the
            // same expression that reuses this instance.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSelect(arg0);
        }
    }
    // dirty flag
    // we initialize to have all callbacks made at least the first time
    // bit 0x1 for viewModel.academyText

    public static ReferStudentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component. This overload and its four-argument form
        // inflate through DataBindingUtil with the given parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ReferStudentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ReferStudentBinding) DataBindingUtil.inflate(inflater, link.xjtu.R.layout.refer_student, root, attachToRoot, bindingComponent);
    }

    public static ReferStudentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    // bit 0x2 for viewModel.numberPickerVisibility

    public static ReferStudentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the view through bind.
        return bind(inflater.inflate(link.xjtu.R.layout.refer_student, null, false), bindingComponent);
    }

    // bit 0x4 for viewModel.classText

    public static ReferStudentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // bit 0x8 for viewModel.nameText

    public static ReferStudentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. A view from another layout, or one with no
        // tag, fails here before any field is mapped.
        if (!"layout/refer_student_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReferStudentBinding(bindingComponent, view);
    }

    // bit 0x10 for viewModel.snackbar
}
