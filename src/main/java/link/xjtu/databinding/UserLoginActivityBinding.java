/*
 * Keeps the login screen's web view, snackbar container and wave loading view in step with a
 * LoginViewModel. Setting the view model or changing any of its five observables sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock, reads only the observables whose group masks are hit, re-registers listeners on them and
 * pushes the values to the views. The static inflate and bind methods build an instance from the
 * user_login_activity layout, and the constructor calls invalidateAll so the first pass refreshes
 * everything.
 */
package link.xjtu.databinding;

import link.xjtu.core.util.BindingConfigUtils;
import link.xjtu.user.viewmodel.LoginViewModel;

public class UserLoginActivityBinding extends android.databinding.ViewDataBinding {

    /**
     * Both tables stay null, so mapBindings gets no included layouts and no views reached only by
     * id.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final im.delight.android.webview.AdvancedWebView loginWebView;
    /**
     * Root view of the layout, passed as the view argument to the snackbar adapter.
     */
    private final android.widget.RelativeLayout snackbarView;
    public final me.itangqi.waveloadingview.WaveLoadingView waveLoadingView;
    // variables
    private LoginViewModel mViewModel;
    /**
     * One bit per source of change: 0x1 url, 0x2 waveColor, 0x4 progressValue, 0x8 snackbar, 0x10
     * isClickLoginButton, 0x20 the view model itself and 0x40 a full invalidate; starting at -1
     * means every bit is set until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public UserLoginActivityBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5);
        // Three views are mapped, and their indices follow the layout: 0 is the root
        // RelativeLayout, 1 the web view and 2 the wave view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.loginWebView = (im.delight.android.webview.AdvancedWebView) bindings[1];
        // Clears the tag used to locate each view once that view has been captured.
        this.loginWebView.setTag(null);
        this.snackbarView = (android.widget.RelativeLayout) bindings[0];
        this.snackbarView.setTag(null);
        this.waveLoadingView = (me.itangqi.waveloadingview.WaveLoadingView) bindings[2];
        this.waveLoadingView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every value, even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every group mask in executeBindings, so this one bit forces all
                // five groups to re-read, which is why it can overwrite the earlier bits rather
                // than add to them.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from onFieldChange that
            // executeBindings has not yet consumed.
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
            // Id 9 is the variable id for viewModel; any other id returns false so the caller
            // knows it was not applied.
            case 9 :
                setViewModel((LoginViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }    return variableSet;
    }

    public void setViewModel(LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 appears in every group mask, so replacing the view model re-reads all five
            // observables and moves each listener to the new model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 url, 1 waveColor, 2
        // progressValue, 3 snackbar, 4 isClickLoginButton; returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelWaveColor((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelProgressValue((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelSnackbar((com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar) object, fieldId);
            case 4 :
                return onChangeViewModelIsClickLoginButton((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUrl(android.databinding.ObservableField<java.lang.String> ViewModelUrl, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a change of the whole observable value, dirties the url group; any
            // other field id is ignored and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelWaveColor(android.databinding.ObservableInt ViewModelWaveColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelProgressValue(android.databinding.ObservableInt ViewModelProgressValue, int fieldId) {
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
    private boolean onChangeViewModelSnackbar(com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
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
    private boolean onChangeViewModelIsClickLoginButton(android.databinding.ObservableBoolean ViewModelIsClickLoginButton, int fieldId) {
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
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a change arriving while this
            // pass runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsClickLoginButtonGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelUrl = null;
        java.lang.String viewModelUrlGet = null;
        com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar viewModelSnackbar = null;
        int viewModelIsClickLoginButtonViewVISIBLEViewGONE = 0;
        int viewModelWaveColorGet = 0;
        // With a null view model every value stays at its default: null url, 0 color and progress,
        // null snackbar, and GONE for the wave view.
        LoginViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelWaveColor = null;
        int viewModelProgressValueGet = 0;
        com.github.pelrifen.bindingsnackbar.BindingSnackbar viewModelSnackbarGet = null;
        android.databinding.ObservableBoolean viewModelIsClickLoginButton = null;
        android.databinding.ObservableInt viewModelProgressValue = null;

        // 0x7f covers bits 0x1 through 0x40; if none of them is set, nothing is read here.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is url (0x1) plus view model (0x20) plus full invalidate (0x40); for example,
            // dirtyFlags 0x2 from a wave color change skips this block, and only the 0x62 block
            // runs.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.url
                        viewModelUrl = viewModel.url;
                    }
                    // Moves the slot 0 listener onto the current url observable, so later url
                    // changes reach onFieldChange with localFieldId 0.
                    updateRegistration(0, viewModelUrl);


                    if (viewModelUrl != null) {
                        // read viewModel.url.get()
                        viewModelUrlGet = viewModelUrl.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.waveColor
                        viewModelWaveColor = viewModel.waveColor;
                    }
                    updateRegistration(1, viewModelWaveColor);


                    if (viewModelWaveColor != null) {
                        // read viewModel.waveColor.get()
                        viewModelWaveColorGet = viewModelWaveColor.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressValue
                        viewModelProgressValue = viewModel.progressValue;
                    }
                    updateRegistration(2, viewModelProgressValue);


                    if (viewModelProgressValue != null) {
                        // read viewModel.progressValue.get()
                        viewModelProgressValueGet = viewModelProgressValue.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.snackbar
                        viewModelSnackbar = viewModel.snackbar;
                    }
                    updateRegistration(3, viewModelSnackbar);


                    if (viewModelSnackbar != null) {
                        // read viewModel.snackbar.get()
                        viewModelSnackbarGet = viewModelSnackbar.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isClickLoginButton
                        viewModelIsClickLoginButton = viewModel.isClickLoginButton;
                    }
                    updateRegistration(4, viewModelIsClickLoginButton);


                    if (viewModelIsClickLoginButton != null) {
                        // read viewModel.isClickLoginButton.get()
                        viewModelIsClickLoginButtonGet = viewModelIsClickLoginButton.get();
                    }
                // Records in the local flags which branch of the visibility choice was taken:
                // 0x100 for true and 0x80 for false.
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelIsClickLoginButtonGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.isClickLoginButton.get() ? View.VISIBLE : View.GONE
                    viewModelIsClickLoginButtonViewVISIBLEViewGONE = ((viewModelIsClickLoginButtonGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {

            // Reloads the web view whenever the url group is dirty, even if the string equals the
            // one loaded last.
            this.loginWebView.loadUrl(viewModelUrlGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Hands the snackbar value to the library adapter, with the root RelativeLayout as the
            // view argument.
            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.snackbarView, viewModelSnackbarGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // True shows the wave loading view; false hides it with GONE, so it takes no layout
            // space.
            this.waveLoadingView.setVisibility(viewModelIsClickLoginButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Color and progress sit in separate groups, so a progress update does not re-apply
            // the color.
            BindingConfigUtils.setWaveColor(this.waveLoadingView, viewModelWaveColorGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            BindingConfigUtils.setProgressValue(this.waveLoadingView, viewModelProgressValueGet);
        }
    }
    public static UserLoginActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserLoginActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout under the given parent and build the binding.
        return android.databinding.DataBindingUtil.<UserLoginActivityBinding>inflate(inflater, link.xjtu.R.layout.user_login_activity, root, attachToRoot, bindingComponent);
    }
    public static UserLoginActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserLoginActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(link.xjtu.R.layout.user_login_activity, null, false), bindingComponent);
    }
    public static UserLoginActivityBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserLoginActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with
        // no tag, throws before any field is mapped.
        if (!"layout/user_login_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserLoginActivityBinding(bindingComponent, view);
    }
}
