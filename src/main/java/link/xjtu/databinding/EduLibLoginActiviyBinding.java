/*
 * Binds a LibLoginViewModel to the library login layout. The constructor maps the layout's views
 * and calls invalidateAll, which schedules the first executeBindings. After that, two kinds of
 * event set dirty bits under the binding's lock. One is setViewModel. The other is a change
 * reported by an observable registered in slots 0 to 4, which onFieldChange routes to one handler
 * per slot. executeBindings takes and clears those bits in one step, reads only the model values
 * whose bits are set, re-registers their observables and pushes the values into the views, while
 * the inverse listeners carry field edits back into the model.
 */
package link.xjtu.databinding;

import link.xjtu.edu.viewmodel.LibLoginViewModel;

/**
 * Binding for edu_lib_login_activiy. Dirty bits: 0x1 username, 0x2 password, 0x4 usernameError,
 * 0x8 passwordError, 0x10 snackbar, 0x20 view model replaced, 0x40 full invalidate. Every mask in
 * executeBindings includes 0x60, so a new view model or invalidateAll refreshes every view. The two
 * text fields are two-way: each edit is copied back into viewModel.username / viewModel.password.
 */
public class EduLibLoginActiviyBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * build.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id only, after the bound slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(link.xjtu.R.id.title, 6);
        sViewsWithIds.put(link.xjtu.R.id.hint, 7);
    }
    // views
    public final android.widget.TextView hint;
    public final android.widget.EditText libPassword;
    public final android.widget.EditText libUsername;
    public final android.widget.Button loginButton;
    /**
     * The root layout, which is also the view the snackbar is shown on.
     */
    private final android.widget.LinearLayout mboundView0;
    /**
     * The input layouts around the user name and password fields. Their error text comes from
     * usernameError and passwordError, not from the edit texts.
     */
    private final android.support.design.widget.TextInputLayout mboundView1;
    private final android.support.design.widget.TextInputLayout mboundView3;
    public final android.widget.TextView title;
    // variables
    private LibLoginViewModel mViewModel;
    /**
     * One listener object is created lazily and then reused. Each rebind with a view model points
     * it at that model through setValue instead of allocating a new one.
     */
    private OnClickListenerImpl mViewModelOnClickLoginAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40 before
     * any binding runs. It is read and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public EduLibLoginActiviyBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 5 observable slots: 0 username, 1 password, 2 usernameError, 3 passwordError and 4
        // snackbar.
        super(bindingComponent, root, 5);
        // 8 views: 0 root, 1 and 3 the input layouts, 2 and 4 their edit texts, 5 the button, 6
        // and 7 the title and hint found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.hint = (android.widget.TextView) bindings[7];
        this.libPassword = (android.widget.EditText) bindings[4];
        // The tag held the marker that mapBindings used to find this view; it is cleared once the
        // view is stored in its field.
        this.libPassword.setTag(null);
        this.libUsername = (android.widget.EditText) bindings[2];
        this.libUsername.setTag(null);
        this.loginButton = (android.widget.Button) bindings[5];
        this.loginButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.design.widget.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.support.design.widget.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.title = (android.widget.TextView) bindings[6];
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // again from the view.
        setRootTag(root);
        // Schedules the first full pass; until it runs, the views keep whatever the layout itself
        // gave them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask, and it alone installs the text watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so the flags alone decide whether a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 9 (viewModel) belongs to this layout.
        switch (variableId) {
            case 9 :
                // A value of any other type fails this cast with a ClassCastException, not a false
                // return.
                setViewModel((LibLoginViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(LibLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only the model bit is set, but every mask includes 0x20. The next pass therefore
            // re-reads every field from the new model and moves all five registrations over to its
            // observables.
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners on the binding itself that variable 9 changed; the views are updated
        // only by the pass requested next.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public LibLoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. An
        // unknown slot returns false, so nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUsername((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUsernameError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPasswordError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSnackbar((com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUsername(android.databinding.ObservableField<java.lang.String> ViewModelUsername, int fieldId) {
        // Only fieldId 0 marks the value dirty. Other ids leave the flags alone and return false.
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
    private boolean onChangeViewModelPassword(android.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Same rule as the user name handler, but for slot 1 and bit 0x2.
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUsernameError(android.databinding.ObservableField<java.lang.String> ViewModelUsernameError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPasswordError(android.databinding.ObservableField<java.lang.String> ViewModelPasswordError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSnackbar(com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        // Taking and clearing the flags in one locked step means a change reported during this
        // pass sets a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelUsername = null;
        java.lang.String viewModelUsernameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelUsernameError = null;
        java.lang.String viewModelUsernameErrorGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPasswordError = null;
        java.lang.String viewModelPasswordErrorGet = null;
        com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar viewModelSnackbar = null;
        com.github.pelrifen.bindingsnackbar.BindingSnackbar viewModelSnackbarGet = null;
        android.view.View.OnClickListener viewModelOnClickLoginAndroidViewViewOnClickListener = null;
        LibLoginViewModel viewModel = mViewModel;

        // 0x7f covers all seven bits, so with none set no model value is read. Example:
        // password.set(...) sets only 0x2, so only the 0x62 blocks run; they read password and
        // rewrite libPassword and leave the other views untouched.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x60L) != 0) {

                    // With no view model the listener stays null, and the button's click listener
                    // is then cleared further down.
                    if (viewModel != null) {
                        // read (viewModel::onClickLogin)
                        viewModelOnClickLoginAndroidViewViewOnClickListener = (((mViewModelOnClickLoginAndroidViewViewOnClickListener == null) ? (mViewModelOnClickLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickLoginAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.username
                        viewModelUsername = viewModel.username;
                    }
                    // Attaches a listener to this observable as slot 0 and drops the one on the
                    // previous observable; a null field just drops it. Later changes to it come
                    // back through onFieldChange as slot 0.
                    updateRegistration(0, viewModelUsername);


                    if (viewModelUsername != null) {
                        // read viewModel.username.get()
                        viewModelUsernameGet = viewModelUsername.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateRegistration(1, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.usernameError
                        viewModelUsernameError = viewModel.usernameError;
                    }
                    // Slot 2 follows usernameError, so setting an error text marks 0x4 and redraws
                    // only the user name input layout.
                    updateRegistration(2, viewModelUsernameError);


                    if (viewModelUsernameError != null) {
                        // read viewModel.usernameError.get()
                        viewModelUsernameErrorGet = viewModelUsernameError.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordError
                        viewModelPasswordError = viewModel.passwordError;
                    }
                    updateRegistration(3, viewModelPasswordError);


                    if (viewModelPasswordError != null) {
                        // read viewModel.passwordError.get()
                        viewModelPasswordErrorGet = viewModelPasswordError.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.snackbar
                        viewModelSnackbar = viewModel.snackbar;
                    }
                    // Slot 4 follows the snackbar holder; a new BindingSnackbar put into it marks
                    // 0x10 and is shown on the root layout below.
                    updateRegistration(4, viewModelSnackbar);


                    if (viewModelSnackbar != null) {
                        // read viewModel.snackbar.get()
                        viewModelSnackbarGet = viewModelSnackbar.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when its text already matches.
            // An edit that was just copied into the model and echoed back here therefore does not
            // rewrite the field or loop.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.libUsername, viewModelUsernameGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.libPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on a full invalidate. The listeners read mViewModel each time they fire,
            // so they never need rebinding. They are attached after the setText calls above, so
            // the initial text is not written back into the model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.libUsername, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, libUsernameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.libPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, libPasswordandroidTextAttrChanged);
        }
        // Uses the listener prepared above, which is null when there is no view model.
        if ((dirtyFlags & 0x60L) != 0) {

            this.loginButton.setOnClickListener(viewModelOnClickLoginAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // A null usernameError value is passed on as is; what it shows is up to
            // BindingConfigUtils.setErrorMsg.
            link.xjtu.core.util.BindingConfigUtils.setErrorMsg(this.mboundView1, viewModelUsernameErrorGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            link.xjtu.core.util.BindingConfigUtils.setErrorMsg(this.mboundView3, viewModelPasswordErrorGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The snackbar is attached to the root LinearLayout, the outermost view of the layout.
            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.mboundView0, viewModelSnackbarGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private LibLoginViewModel value;
        public OnClickListenerImpl setValue(LibLoginViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller assign the result straight to the
            // button and so clear its listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The target model is read at click time, so after a rebind the same object calls the
            // newest view model.
            this.value.onClickLogin(arg0);
        }
    }
    /**
     * Two-way half of the user name field. Each edit is copied into viewModel.username. When the
     * view model or the field is null, the edit stays only in the view.
     */
    private android.databinding.InverseBindingListener libUsernameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.username.get()
            //         is viewModel.username.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(libUsername);
            // localize variables for thread safety
            // viewModel
            LibLoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.username
            android.databinding.ObservableField<java.lang.String> viewModelUsername = null;
            // viewModel.username != null
            boolean viewModelUsernameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUsername = viewModel.username;

                viewModelUsernameJavaLangObjectNull = (viewModelUsername) != (null);
                // Guards against a model whose username field is null; the typed text then stays
                // only in the view.
                if (viewModelUsernameJavaLangObjectNull) {

                    // set notifies the slot 0 listener, which marks 0x1 and schedules a pass. That
                    // pass calls setText with the same text, which leaves the field unchanged.
                    viewModelUsername.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way half of the password field, in the same form as the user name field.
     */
    private android.databinding.InverseBindingListener libPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(libPassword);
            // localize variables for thread safety
            // viewModel
            LibLoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    // As with the user name, this marks 0x2 through slot 1 and leads to a pass
                    // that finds the text unchanged.
                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public static EduLibLoginActiviyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent. This layout needs no adapter instances
        // from it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EduLibLoginActiviyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the parent's layout params and attaches the result only
        // when attachToRoot is true.
        return android.databinding.DataBindingUtil.<EduLibLoginActiviyBinding>inflate(inflater, link.xjtu.R.layout.edu_lib_login_activiy, root, attachToRoot, bindingComponent);
    }
    public static EduLibLoginActiviyBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EduLibLoginActiviyBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, and then hands the view
        // to bind for the tag check.
        return bind(inflater.inflate(link.xjtu.R.layout.edu_lib_login_activiy, null, false), bindingComponent);
    }
    public static EduLibLoginActiviyBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EduLibLoginActiviyBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag layout/edu_lib_login_activiy_0. Any other view
        // is refused with a RuntimeException instead of being mapped onto the wrong views.
        if (!"layout/edu_lib_login_activiy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EduLibLoginActiviyBinding(bindingComponent, view);
    }
}
