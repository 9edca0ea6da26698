/*
 * Binds the arrangement edit form to an ArrangementEditViewModel. Three EditTexts receive the view
 * model's TextWatchers, two buttons receive click listeners that forward to onClickDelete and
 * onClickCourse, and the root layout shows the view model's snackbar. setViewModel marks flag 0x2
 * and requests a rebind, and a change in the observed snackbar marks flag 0x1 through
 * onFieldChange. executeBindings then reads the flags, pulls values from the view model and
 * applies only the groups whose bits are set. It swaps watchers so that each field carries at most
 * one watcher from this binding.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.pelrifen.bindingsnackbar.BindingSnackbar;
import com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar;
import com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter;

import link.xjtu.R;
import link.xjtu.arrangement.viewmodel.ArrangementEditViewModel;

public class ArrangementEditActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 9 are labels with ids and no expressions, slots 1 to 5 are the bound inputs
        // and buttons, and slot 0 is the root, which gives the array size of 10.
        sViewsWithIds.put(R.id.arra_edit_text, 6);
        sViewsWithIds.put(R.id.arra_edit_name_text, 7);
        sViewsWithIds.put(R.id.arra_edit_date_text, 8);
        sViewsWithIds.put(R.id.arra_edit_locale_text, 9);
    }
    // views
    @NonNull
    public final EditText arraEditDate;
    @NonNull
    public final TextView arraEditDateText;
    @NonNull
    public final Button arraEditDelete;
    @NonNull
    public final EditText arraEditLocale;
    @NonNull
    public final TextView arraEditLocaleText;
    @NonNull
    public final EditText arraEditName;
    @NonNull
    public final Button arraEditNameChoose;
    @NonNull
    public final TextView arraEditNameText;
    @NonNull
    public final TextView arraEditText;
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private ArrangementEditViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnClickDeleteAndroidViewViewOnClickListener;
    /**
     * Listener objects are created once and reused across rebinds; each rebind only points them at
     * the current view model.
     */
    private OnClickListenerImpl1 mViewModelOnClickCourseAndroidViewViewOnClickListener;
    /**
     * These hold the watcher last added to each field, so the next rebind can remove it before
     * adding the new one.
     */
    private TextWatcher mOldDateWatcher;
    private TextWatcher mOldLocaleWatcher;
    private TextWatcher mOldCourseWatcher;

    /**
     * Returns newWatcher so the caller stores it as the next old watcher. A null on either side
     * skips that step, so a null new watcher simply strips the old one.
     */
    private static TextWatcher swapWatcher(EditText view, TextWatcher oldWatcher, TextWatcher newWatcher) {
        if (oldWatcher != null) {
            view.removeTextChangedListener(oldWatcher);
        }
        if (newWatcher != null) {
            view.addTextChangedListener(newWatcher);
        }
        return newWatcher;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ArrangementEditActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields: only the snackbar, at local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.arraEditDate = (EditText) bindings[3];
        this.arraEditDate.setTag(null);
        this.arraEditDateText = (TextView) bindings[8];
        this.arraEditDelete = (Button) bindings[5];
        this.arraEditDelete.setTag(null);
        this.arraEditLocale = (EditText) bindings[4];
        this.arraEditLocale.setTag(null);
        this.arraEditLocaleText = (TextView) bindings[9];
        this.arraEditName = (EditText) bindings[1];
        this.arraEditName.setTag(null);
        this.arraEditNameChoose = (Button) bindings[2];
        this.arraEditNameChoose.setTag(null);
        this.arraEditNameText = (TextView) bindings[7];
        this.arraEditText = (TextView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 falls inside both masks tested in executeBindings, 0x6 and 0x7, so a
                // full invalidation reapplies every watcher, listener and the snackbar.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 9 :
                setViewModel((ArrangementEditViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ArrangementEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 triggers both the watcher and listener group (mask 0x6) and the snackbar
            // group (mask 0x7).
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that variable 9 changed, then schedules the rebind
        // that applies it.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ArrangementEditViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the snackbar registered in executeBindings, so its notifications
                // arrive here; any other id returns false.
                return onChangeViewModelSnackbar((ObservableBindingSnackbar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSnackbar(ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets 0x1 and returns true, which asks for a rebind limited to the
            // snackbar step; other field ids are ignored.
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
            // The flags are taken and reset under the lock, so changes made during this pass mark
            // a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingSnackbar viewModelSnackbarGet = null;
        android.view.View.OnClickListener viewModelOnClickDeleteAndroidViewViewOnClickListener = null;
        android.text.TextWatcher viewModelLocaleEditTextWatcher = null;
        android.text.TextWatcher viewModelDateEditTextWatcher = null;
        android.text.TextWatcher viewModelCourseEditTextWatcher = null;
        android.view.View.OnClickListener viewModelOnClickCourseAndroidViewViewOnClickListener = null;
        ObservableBindingSnackbar viewModelSnackbar = null;
        link.xjtu.arrangement.viewmodel.ArrangementEditViewModel viewModel = mViewModel;

        // Example: after only a snackbar change the flags are 0x1. This block runs, the 0x6 test
        // below fails so the watchers and listeners keep their current values, and only the
        // snackbar is re-read and reapplied.
        if ((dirtyFlags & 0x7L) != 0) {


                // When the view model is null, every watcher and listener stays null, so the swap
                // step below removes the old watchers and clears both click listeners.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.DateEditTextWatcher
                    viewModelDateEditTextWatcher = viewModel.getDateEditTextWatcher();
                    // read viewModel.LocaleEditTextWatcher
                    viewModelLocaleEditTextWatcher = viewModel.getLocaleEditTextWatcher();
                    // read viewModel.CourseEditTextWatcher
                    viewModelCourseEditTextWatcher = viewModel.getCourseEditTextWatcher();
                    // read viewModel::onClickDelete
                    viewModelOnClickDeleteAndroidViewViewOnClickListener = (((mViewModelOnClickDeleteAndroidViewViewOnClickListener == null) ? (mViewModelOnClickDeleteAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickDeleteAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickCourse
                    viewModelOnClickCourseAndroidViewViewOnClickListener = (((mViewModelOnClickCourseAndroidViewViewOnClickListener == null) ? (mViewModelOnClickCourseAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickCourseAndroidViewViewOnClickListener).setValue(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel.snackbar
                    viewModelSnackbar = viewModel.snackbar;
                }
                // Moves observation at local id 0 to the current snackbar object, or drops it when
                // null, so a replaced snackbar no longer triggers rebinds.
                updateRegistration(0, viewModelSnackbar);

                if (viewModelSnackbar != null) {
                    // read viewModel.snackbar.get()
                    viewModelSnackbarGet = viewModelSnackbar.get();
                }
        }
        // This group runs only for flags 0x2 or 0x4; it must pair with the same test above, or
        // null locals would wipe the views' watchers and listeners.
        if ((dirtyFlags & 0x6L) != 0) {
            mOldDateWatcher = swapWatcher(this.arraEditDate, mOldDateWatcher, viewModelDateEditTextWatcher);
            this.arraEditDelete.setOnClickListener(viewModelOnClickDeleteAndroidViewViewOnClickListener);
            mOldLocaleWatcher = swapWatcher(this.arraEditLocale, mOldLocaleWatcher, viewModelLocaleEditTextWatcher);
            mOldCourseWatcher = swapWatcher(this.arraEditName, mOldCourseWatcher, viewModelCourseEditTextWatcher);
            this.arraEditNameChoose.setOnClickListener(viewModelOnClickCourseAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any set flag, so the snackbar value, possibly null, is pushed on every
            // rebind.
            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.mboundView0, viewModelSnackbarGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ArrangementEditViewModel value;
        /**
         * Returning null for a null model lets the binding set a null listener rather than one
         * that has no view model to call.
         */
        public OnClickListenerImpl setValue(ArrangementEditViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the view model that the most recent rebind stored through
            // setValue.
            this.value.onClickDelete(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ArrangementEditViewModel value;
        public OnClickListenerImpl1 setValue(ArrangementEditViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern as the delete listener, but it calls onClickCourse with the clicked
            // view.
            this.value.onClickCourse(arg0);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): viewModel.snackbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag mapping end*/

    @NonNull
    public static ArrangementEditActivityBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArrangementEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable  ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and builds the binding through bind.
        return (ArrangementEditActivityBinding)DataBindingUtil.<ArrangementEditActivityBinding>inflate(inflater, link.xjtu.R.layout.arrangement_edit_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ArrangementEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArrangementEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and no attachment gives a detached tree, which bind then
        // checks.
        return bind(inflater.inflate(link.xjtu.R.layout.arrangement_edit_activity, null, false), bindingComponent);
    }
    @NonNull
    public static ArrangementEditActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArrangementEditActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from another layout, or one whose tag an earlier bind already cleared,
        // with a RuntimeException that names the tag found.
        if (!"layout/arrangement_edit_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArrangementEditActivityBinding(bindingComponent, view);
    }
}
