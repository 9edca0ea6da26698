/*
 * Binds a UserViewModel to the user screen: a root LinearLayout that holds an image, a floating
 * action button, a confirm button and three included user_info_item layouts, each driven by its
 * own UserInfoItemBinding. Setting the view model, or a change in any of its five observable
 * fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits and re-reads only the affected fields. It moves the change listeners onto those
 * fields and pushes their values to the views and to the child bindings. Two small listener
 * classes forward fab and confirm taps to the view model.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.pelrifen.bindingsnackbar.BindingSnackbar;
import com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar;
import com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter;

import link.xjtu.R;
import link.xjtu.user.viewmodel.UserItem;
import link.xjtu.user.viewmodel.UserViewModel;

public class UserActivityBinding extends ViewDataBinding {
    /**
     * Describes the three included user_info_item layouts; it is built once in the static block
     * and passed to mapBindings by the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FloatingActionButton fab;
    public final ImageView image;
    // Bits 0-4: netid, name, nickname, image, snackbar fields; bit 5: view model; bit 6: invalidate all.
    private long mDirtyFlags = -1L;
    /**
     * Listener objects cached across rebinds; executeBindings only swaps the view model they point
     * at instead of creating new ones.
     */
    private OnClickListenerImpl mViewModelOnClickChangeImageAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickConfirmAndroidViewViewOnClickListener;
    private UserViewModel mViewModel;
    private final LinearLayout rootLayout;
    /**
     * Child bindings for the three included items; each receives one UserItem from the view model
     * through setUser.
     */
    private final UserInfoItemBinding nicknameItem;
    private final UserInfoItemBinding netidItem;
    private final UserInfoItemBinding nameItem;
    private final Button confirmButton;

    static {
        // Seven binding slots: the root layout is 0, the image 1, the fab 2, the confirm button 3,
        // and the three includes 4 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The includes sit under slot 0, the root layout, and map to slots 4, 5 and 6, which the
        // constructor casts to the nickname, netid and name items in that order.
        sIncludes.setIncludes(0, new String[]{"user_info_item", "user_info_item", "user_info_item"}, new int[]{4, 5, 6}, new int[]{R.layout.user_info_item, R.layout.user_info_item, R.layout.user_info_item});
        sViewsWithIds = null;
    }

    public UserActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 reserves one local observable slot per watched view-model field, matching
        // ids 0 to 4 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        // Returns views and included bindings indexed as set up in the static block; every cast
        // below depends on that order.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.fab = (FloatingActionButton) bindings[2];
        // Clears the tag that mapBindings used to locate this view once the reference is stored;
        // the same is done for each tagged view below.
        this.fab.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameItem = (UserInfoItemBinding) bindings[4];
        // Registers the include as a contained child binding; executeBindings also flushes it
        // directly through executeBindingsOn.
        this.setContainedBinding(this.nicknameItem);
        this.netidItem = (UserInfoItemBinding) bindings[5];
        this.setContainedBinding(this.netidItem);
        this.nameItem = (UserInfoItemBinding) bindings[6];
        this.setContainedBinding(this.nameItem);
        this.confirmButton = (Button) bindings[3];
        this.confirmButton.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even before any
        // view model is set.
        this.invalidateAll();
    }

    /**
     * Sets only bit 6, which every mask in executeBindings includes, so the next pass rebinds
     * every view; the includes keep their own flags and are invalidated separately.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        this.nicknameItem.invalidateAll();
        this.netidItem.invalidateAll();
        this.nameItem.invalidateAll();
        this.requestRebind();
    }

    /**
     * Pending if this binding or any include has dirty bits; the checks stop at the first one that
     * returns true.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.nicknameItem.hasPendingBindings()) {
            return true;
        } else if (this.netidItem.hasPendingBindings()) {
            return true;
        } else {
            return this.nameItem.hasPendingBindings();
        }
    }

    /**
     * Only variable id 9, the id setViewModel reports, is accepted; any other id returns false and
     * changes nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 9:
                this.setViewModel((UserViewModel)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * Bit 5 is part of every field mask, so a new or null view model makes the next pass re-read
     * all five fields, move the registrations onto them and rewire both click listeners. With
     * null, each field reads as null and both buttons lose their listeners.
     */
    public void setViewModel(UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    public UserViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 netid, 1 name, 2
     * nickname, 3 image, 4 snackbar. Returning true tells the base class the binding is dirty and
     * needs a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelNetid((ObservableField)object, fieldId);
            case 1:
                return this.onChangeViewModelName((ObservableField)object, fieldId);
            case 2:
                return this.onChangeViewModelNickname((ObservableField)object, fieldId);
            case 3:
                return this.onChangeViewModelImage((ObservableField)object, fieldId);
            case 4:
                return this.onChangeViewModelSnackbar((ObservableBindingSnackbar)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, a change of the whole observable, marks bit 0 dirty; other ids are ignored.
     * The four handlers below follow the same pattern with bits 1, 2, 3 and 4.
     */
    private boolean onChangeViewModelNetid(ObservableField<UserItem> ViewModelNetid, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;

                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeViewModelName(ObservableField<UserItem> ViewModelName, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;

                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeViewModelNickname(ObservableField<UserItem> ViewModelNickname, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;

                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeViewModelImage(ObservableField<Drawable> ViewModelImage, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;

                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeViewModelSnackbar(ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 16L;

                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Flags are copied and zeroed under the lock, so a change that arrives while views update sets
     * fresh bits for another pass instead of being lost. Each mask is one field bit plus bits 5
     * and 6: 97 is netid, 98 name, 100 nickname, 104 image, 112 snackbar, and 96 alone covers the
     * listeners.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ObservableField<UserItem> ViewModelNetid = null;
        ObservableField<UserItem> ViewModelName = null;
        ObservableField<UserItem> ViewModelNickname = null;
        ObservableField<Drawable> ViewModelImage = null;
        ObservableBindingSnackbar ViewModelSnackbar = null;
        UserItem viewModelNetidGet = null;
        UserItem viewModelNameGet = null;
        UserItem viewModelNicknameGet = null;
        Drawable viewModelImageGet = null;
        Object viewModelOnClickChangeImageAndroidViewViewOnClickListener = null;
        Object viewModelOnClickConfirmAndroidViewViewOnClickListener = null;
        BindingSnackbar viewModelSnackbarGet = null;
        UserViewModel viewModel = this.mViewModel;
        // 127 covers bits 0 to 6, so a zero result means no field block has work.
        if ((127L & dirtyFlags) != 0L) {
            // For example, a netid change leaves flags at 1: 1 & 97 is nonzero, so only this block
            // reads netid; 1 & 96 is zero, so the listeners stay, and below only netidItem.setUser
            // runs.
            if ((97L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    ViewModelNetid = viewModel.netid;
                }

                // Moves the slot-0 listener to the current netid observable, or drops it when the
                // view model is null, so later changes reach onFieldChange.
                this.updateRegistration(0, ViewModelNetid);
                if (ViewModelNetid != null) {
                    viewModelNetidGet = ViewModelNetid.get();
                }
            }

            if ((98L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    ViewModelName = viewModel.name;
                }

                this.updateRegistration(1, ViewModelName);
                if (ViewModelName != null) {
                    viewModelNameGet = ViewModelName.get();
                }
            }

            if ((100L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    ViewModelNickname = viewModel.nickname;
                }

                this.updateRegistration(2, ViewModelNickname);
                if (ViewModelNickname != null) {
                    viewModelNicknameGet = ViewModelNickname.get();
                }
            }

            if ((104L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    ViewModelImage = viewModel.image;
                }

                this.updateRegistration(3, ViewModelImage);
                if (ViewModelImage != null) {
                    viewModelImageGet = ViewModelImage.get();
                }
            }

            if ((112L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    ViewModelSnackbar = viewModel.snackbar;
                }

                this.updateRegistration(4, ViewModelSnackbar);
                if (ViewModelSnackbar != null) {
                    viewModelSnackbarGet = ViewModelSnackbar.get();
                }
            }
        }

        // Listeners are created once and then reused; viewModel is non-null here, so setValue
        // returns the listener itself.
        if ((96L & dirtyFlags) != 0L && viewModel != null) {
            if (this.mViewModelOnClickChangeImageAndroidViewViewOnClickListener == null) {
                viewModelOnClickChangeImageAndroidViewViewOnClickListener = new OnClickListenerImpl();
                this.mViewModelOnClickChangeImageAndroidViewViewOnClickListener = (OnClickListenerImpl)viewModelOnClickChangeImageAndroidViewViewOnClickListener;
            } else {
                viewModelOnClickChangeImageAndroidViewViewOnClickListener = this.mViewModelOnClickChangeImageAndroidViewViewOnClickListener;
            }

            OnClickListenerImpl ViewModelOnClickChangeImageAndroidViewViewOnClickListener = ((OnClickListenerImpl)viewModelOnClickChangeImageAndroidViewViewOnClickListener).setValue(viewModel);
            if (this.mViewModelOnClickConfirmAndroidViewViewOnClickListener == null) {
                viewModelOnClickConfirmAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                this.mViewModelOnClickConfirmAndroidViewViewOnClickListener = (OnClickListenerImpl1)viewModelOnClickConfirmAndroidViewViewOnClickListener;
            } else {
                viewModelOnClickConfirmAndroidViewViewOnClickListener = this.mViewModelOnClickConfirmAndroidViewViewOnClickListener;
            }

            OnClickListenerImpl1 ViewModelOnClickConfirmAndroidViewViewOnClickListener = ((OnClickListenerImpl1)viewModelOnClickConfirmAndroidViewViewOnClickListener).setValue(viewModel);

            // Stores the results of setValue in the locals that the next block applies.
            viewModelOnClickChangeImageAndroidViewViewOnClickListener = ViewModelOnClickChangeImageAndroidViewViewOnClickListener;
            viewModelOnClickConfirmAndroidViewViewOnClickListener = ViewModelOnClickConfirmAndroidViewViewOnClickListener;
        }

        // Also runs when viewModel is null; the locals then stay null and the old listeners are
        // removed.
        if ((96L & dirtyFlags) != 0L) {
            this.fab.setOnClickListener(((android.view.View.OnClickListener)viewModelOnClickChangeImageAndroidViewViewOnClickListener));
            this.confirmButton.setOnClickListener(((android.view.View.OnClickListener)viewModelOnClickConfirmAndroidViewViewOnClickListener));
        }

        if ((104L & dirtyFlags) != 0L) {
            // viewModelImageGet is null when the view model or its image value is null, so the
            // drawable is cleared in that case.
            ImageViewBindingAdapter.setImageDrawable(this.image, viewModelImageGet);
        }

        if ((112L & dirtyFlags) != 0L) {
            // The snackbar value goes to the root layout and may be null when the view model or
            // its field is null.
            SnackbarBindingAdapter.setSnackbar(this.rootLayout, viewModelSnackbarGet);
        }

        if ((100L & dirtyFlags) != 0L) {
            // setUser only marks the child dirty and requests its rebind; the children apply the
            // new values in the executeBindingsOn calls at the end.
            this.nicknameItem.setUser(viewModelNicknameGet);
        }

        if ((97L & dirtyFlags) != 0L) {
            this.netidItem.setUser(viewModelNetidGet);
        }

        if ((98L & dirtyFlags) != 0L) {
            this.nameItem.setUser(viewModelNameGet);
        }

        // Runs pending child bindings now, within this pass, so the items show the values just set
        // instead of waiting for their own scheduled rebind.
        ViewDataBinding.executeBindingsOn(this.nicknameItem);
        ViewDataBinding.executeBindingsOn(this.netidItem);
        ViewDataBinding.executeBindingsOn(this.nameItem);
    }

    /**
     * Overloads without a component use the default DataBindingComponent.
     */
    public static UserActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (UserActivityBinding)DataBindingUtil.inflate(inflater, R.layout.user_activity, root, attachToRoot, bindingComponent);
    }

    public static UserActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and then binds, so the view is not attached anywhere.
     */
    public static UserActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.user_activity, null, false), bindingComponent);
    }

    public static UserActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view inflated from user_activity carries this root tag; any other view, including one
     * with a null tag, throws instead of being bound.
     */
    public static UserActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/user_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new UserActivityBinding(bindingComponent, view);
        }
    }

    /**
     * Forwards a fab tap to onClickChangeImage on the view model set last. setValue returns null
     * for a null model so the caller can install no listener; onClick relies on a non-null model
     * having been set.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private UserViewModel value;

        public OnClickListenerImpl setValue(UserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onClickChangeImage(arg0);
        }
    }

    /**
     * Same as OnClickListenerImpl, but forwards confirm-button taps to onClickConfirm.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private UserViewModel value;

        public OnClickListenerImpl1 setValue(UserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onClickConfirm(arg0);
        }
    }
}
