/*
 * Binds the course evaluation detail layout to an EvalDetailViewModel. It sets the course name and
 * teacher text and the error messages on the two TextInputLayouts, attaches text watchers to two
 * EditTexts and a click handler to a button, and shows a snackbar against the root. Setting the
 * view model, or a change in any of its five observable fields, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes those bits and, for each group, re-reads the
 * field, re-registers its observer and pushes the value to its view. Bit 0x20 stands for the view
 * model itself and 0x40 for rebind-all, so every group mask includes 0x60.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.pelrifen.bindingsnackbar.BindingSnackbar;
import com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar;
import com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter;

import link.xjtu.R;
import link.xjtu.edu.viewmodel.EvalDetailViewModel;

public class EduEvalDetailFragmentBinding extends ViewDataBinding {

    public final TextView evalCourseName;
    public final TextView evalTeacher;
    public final RecyclerView rvEvalDetailRating;
    public final TextInputLayout tilEvalGeneral;
    public final TextInputLayout tilEvalTeacher;
    // variables
    private EvalDetailViewModel mViewModel;
    /**
     * Created once and reused across rebinds, so a new view model only changes this listener's
     * target instead of allocating another listener.
     */
    private link.xjtu.databinding.EduEvalDetailFragmentBinding.OnClickListenerImpl mViewModelOnClickPostAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    /**
     * The two EditTexts and the Button are bound only inside this class and have no public field.
     */
    private final EditText mboundView4;
    private final EditText mboundView6;
    private final Button mboundView7;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 8 holds the RecyclerView, found by id with no expression bound to it. Slots 0 to 7
        // are the views assigned in the constructor.
        sViewsWithIds.put(R.id.rv_eval_detail_rating, 8);
    }

    public EduEvalDetailFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable fields tracked, matching local field ids 0 to 4 used
        // by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);

        this.evalCourseName = (TextView) bindings[1];
        this.evalCourseName.setTag(null);
        this.evalTeacher = (TextView) bindings[2];
        this.evalTeacher.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        this.rvEvalDetailRating = (RecyclerView) bindings[8];
        this.tilEvalGeneral = (TextInputLayout) bindings[3];
        this.tilEvalGeneral.setTag(null);
        this.tilEvalTeacher = (TextInputLayout) bindings[5];
        this.tilEvalTeacher.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 6 (0x40) is the rebind-all bit. Every mask in executeBindings includes it, so
            // each group is refreshed.
            mDirtyFlags = 0x40L;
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
            // Id 9 selects the view model. Any other id returns false without changing state.
            case 9:
                setViewModel((EvalDetailViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EvalDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Flag 5 marks the view model itself. Every group mask includes 0x20, so all five
            // fields are re-read and re-registered from the new instance.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that property 9 changed, then schedules executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public EvalDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is courseName, 1 teacher, 2
        // generalError, 3 teacherError and 4 snackbar. Returning true makes the base class request
        // a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCourseName((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelTeacher((android.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelGeneralError((android.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelTeacherError((android.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelSnackbar((ObservableBindingSnackbar) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCourseName(android.databinding.ObservableField<String> ViewModelCourseName, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, which an ObservableField reports when its whole value changes, sets
            // flag 0 (0x1). Other ids return false and leave the flags alone.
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

    /**
     * Same rule for the teacher field, setting flag 1 (0x2).
     */
    private boolean onChangeViewModelTeacher(android.databinding.ObservableField<String> ViewModelTeacher, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Same rule for the general error field, setting flag 2 (0x4).
     */
    private boolean onChangeViewModelGeneralError(android.databinding.ObservableField<String> ViewModelGeneralError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Same rule for the teacher error field, setting flag 3 (0x8).
     */
    private boolean onChangeViewModelTeacherError(android.databinding.ObservableField<String> ViewModelTeacherError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Same rule for the snackbar field, setting flag 4 (0x10).
     */
    private boolean onChangeViewModelSnackbar(ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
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
        // Snapshots and clears the bits under the lock. A change that arrives during this pass
        // sets fresh bits and requests another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCourseNameGet = null;
        java.lang.String viewModelTeacherGet = null;
        link.xjtu.databinding.EduEvalDetailFragmentBinding.OnClickListenerImpl viewModelOnClickPostAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> viewModelCourseName = null;
        android.databinding.ObservableField<java.lang.String> viewModelTeacherError = null;
        android.text.TextWatcher viewModelTwTeacherComment = null;
        android.databinding.ObservableField<java.lang.String> viewModelTeacher = null;
        java.lang.String viewModelTeacherErrorGet = null;
        // Reads the view model once, so every group in this pass uses the same instance.
        link.xjtu.edu.viewmodel.EvalDetailViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelGeneralError = null;
        ObservableBindingSnackbar viewModelSnackbar = null;
        BindingSnackbar viewModelSnackbarGet = null;
        java.lang.String viewModelGeneralErrorGet = null;
        android.text.TextWatcher viewModelTwGeneralComment = null;

        // 0x7f covers all seven flags. With no bit set, nothing is read and no view is written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: 0x61 = 0x40 | 0x20 | 0x1. The course name is refreshed on a full rebind, on
            // a new view model or on a courseName change, but not when only the teacher bit 0x2 is
            // set.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel.courseName
                    viewModelCourseName = viewModel != null ? viewModel.courseName : null;

                    // Moves the slot 0 observer to the current courseName field, or removes it
                    // when there is no view model. A replaced view model's field then no longer
                    // marks this binding.
                    updateRegistration(0, viewModelCourseName);

                    // read viewModel.courseName.get()
                    viewModelCourseNameGet = viewModelCourseName != null ? viewModelCourseName.get() : null;
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.teacher
                    viewModelTeacher = viewModel != null ? viewModel.teacher : null;

                    updateRegistration(1, viewModelTeacher);

                    // read viewModel.teacher.get()
                    viewModelTeacherGet = viewModelTeacher != null ? viewModelTeacher.get() : null;
            }
            // Mask 0x60 only: the click listener and the two text watchers depend on the view
            // model instance, not on any observable field.
            if ((dirtyFlags & 0x60L) != 0) {

                    // read viewModel != null ? viewModel::onClickPost : null
                    viewModelOnClickPostAndroidViewViewOnClickListener = ((viewModel != null) ? ((mViewModelOnClickPostAndroidViewViewOnClickListener == null) ? (mViewModelOnClickPostAndroidViewViewOnClickListener = new link.xjtu.databinding.EduEvalDetailFragmentBinding.OnClickListenerImpl()) : mViewModelOnClickPostAndroidViewViewOnClickListener).setValue(viewModel) : null);

                    // With no view model both watchers stay null.
                    if (viewModel != null) {
                        // read viewModel.twTeacherComment
                        viewModelTwTeacherComment = viewModel.getTwTeacherComment();
                        // read viewModel.twGeneralComment
                        viewModelTwGeneralComment = viewModel.getTwGeneralComment();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel.generalError
                    viewModelGeneralError = viewModel != null ? viewModel.generalError : null;

                    updateRegistration(2, viewModelGeneralError);

                    // read viewModel.generalError.get()
                    viewModelGeneralErrorGet = viewModelGeneralError != null ? viewModelGeneralError.get() : null;
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel.teacherError
                    viewModelTeacherError = viewModel != null ? viewModel.teacherError : null;

                    updateRegistration(3, viewModelTeacherError);

                    // read viewModel.teacherError.get()
                    viewModelTeacherErrorGet = viewModelTeacherError != null ? viewModelTeacherError.get() : null;
            }
            // 0x70 = 0x40 | 0x20 | 0x10, so the snackbar is re-read on a full rebind, on a new
            // view model or on a snackbar change.
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel.snackbar
                    viewModelSnackbar = viewModel != null ? viewModel.snackbar : null;

                    updateRegistration(4, viewModelSnackbar);

                    // read viewModel.snackbar.get()
                    viewModelSnackbarGet = viewModelSnackbar != null ? viewModelSnackbar.get() : null;
            }
        }
        // Views are written only after all reads, each under the same mask as its read, so a view
        // is touched only when its source may have changed.
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.evalCourseName, viewModelCourseNameGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.evalTeacher, viewModelTeacherGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.mboundView4.addTextChangedListener(viewModelTwGeneralComment);
            this.mboundView6.addTextChangedListener(viewModelTwTeacherComment);
            this.mboundView7.setOnClickListener(viewModelOnClickPostAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Shows the snackbar value against the root LinearLayout. When the view model or its
            // snackbar field is null, null is passed through.
            SnackbarBindingAdapter.setSnackbar(this.mboundView0, viewModelSnackbarGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Pushes the general error text to its TextInputLayout, or null when there is no view
            // model or field.
            link.xjtu.core.util.BindingConfigUtils.setErrorMsg(this.tilEvalGeneral, viewModelGeneralErrorGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            link.xjtu.core.util.BindingConfigUtils.setErrorMsg(this.tilEvalTeacher, viewModelTeacherErrorGet);
        }
    }

    public static EduEvalDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EduEvalDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (EduEvalDetailFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.edu_eval_detail_fragment, root, attachToRoot, bindingComponent);
    }

    public static EduEvalDetailFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EduEvalDetailFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.edu_eval_detail_fragment, null, false), bindingComponent);
    }

    public static EduEvalDetailFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EduEvalDetailFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/edu_eval_detail_fragment_0". Any other view,
        // including one with a null tag, throws RuntimeException.
        if (!"layout/edu_eval_detail_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EduEvalDetailFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.courseName
        flag 1 (0x2L): viewModel.teacher
        flag 2 (0x4L): viewModel.generalError
        flag 3 (0x8L): viewModel.teacherError
        flag 4 (0x10L): viewModel.snackbar
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to. It is replaced on each setValue call.
         */
        private link.xjtu.edu.viewmodel.EvalDetailViewModel value;
        /**
         * Returns null for a null view model, so executeBindings installs no listener. Otherwise
         * it returns this, letting one instance be retargeted.
         */
        public OnClickListenerImpl setValue(link.xjtu.edu.viewmodel.EvalDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards each click to onClickPost of the view model last set. Listeners handed out by
         * executeBindings always hold a non-null model because of the null return above.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickPost(arg0); 
        }
    }
}
