/*
 * Binds one UserItem to an included text field, a TextInputLayout wrapping an EditText. setUser
 * stores the item, sets a dirty bit and requests a rebind; executeBindings then copies the item's
 * enabled state, hint, text and text watcher onto the views. No observable fields are watched, so
 * the views change only when setUser is called again or everything is invalidated.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputLayout;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import link.xjtu.R;
import link.xjtu.user.viewmodel.UserItem;

public class UserInfoItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EditText etUserInfoText;
    // Bit 0: user; bit 1: invalidate all.
    private long mDirtyFlags = -1L;
    private UserItem mUser;
    /**
     * The watcher attached during the last pass, kept so it can be removed before a new one is
     * added.
     */
    private TextWatcher mBoundUsernameEditTextWatcher;
    private final TextInputLayout inputLayout;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public UserInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observable slots, since this binding registers no observable fields.
        super(bindingComponent, root, 0);
        // Two slots: the TextInputLayout root at 0 and the EditText at 1.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.etUserInfoText = (EditText) bindings[1];
        this.etUserInfoText.setTag(null);
        this.inputLayout = (TextInputLayout) bindings[0];
        this.inputLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets only bit 1, which mask 3 in executeBindings includes, so the next pass reapplies the
     * whole item.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Accepts only variable id 8, the id setUser reports; any other id returns false and changes
     * nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (variableId == 8) {
            this.setUser((UserItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Sets bit 0; UserActivityBinding calls this and then runs executeBindingsOn, so the views
     * update in the same pass.
     */
    public void setUser(UserItem User) {
        this.mUser = User;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    public UserItem getUser() {
        return this.mUser;
    }

    /**
     * Always false: nothing is registered through updateRegistration, so no field change can
     * arrive here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Flags are taken and cleared under the lock; mask 3 covers bit 0 (user set) and bit 1
     * (invalidate all).
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Defaults apply when user is null: the field is disabled and not focusable, the text and
        // hint are null and no watcher is attached.
        boolean userIsEnable = false;
        String userHint = null;
        String userContent = null;
        TextWatcher userUsernameEditTextWatcher = null;
        UserItem user = this.mUser;
        if ((dirtyFlags & 3L) != 0L && user != null) {
            userIsEnable = user.isEnable;
            userHint = user.hint;
            userContent = user.content;
            userUsernameEditTextWatcher = user.getUsernameEditTextWatcher();
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.etUserInfoText.setEnabled(userIsEnable);
            // The old watcher is removed before the new one is added, so rebinding with the same
            // watcher does not attach it twice and a replaced item's watcher stops receiving
            // edits.
            if (this.mBoundUsernameEditTextWatcher != null) {
                this.etUserInfoText.removeTextChangedListener(this.mBoundUsernameEditTextWatcher);
            }
            if (userUsernameEditTextWatcher != null) {
                this.etUserInfoText.addTextChangedListener(userUsernameEditTextWatcher);
            }
            this.mBoundUsernameEditTextWatcher = userUsernameEditTextWatcher;
            this.etUserInfoText.setFocusable(userIsEnable);
            TextViewBindingAdapter.setText(this.etUserInfoText, userContent);
            this.inputLayout.setHint(userHint);
        }

    }

    public static UserInfoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserInfoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (UserInfoItemBinding) DataBindingUtil.inflate(inflater, R.layout.user_info_item, root, attachToRoot, bindingComponent);
    }

    public static UserInfoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UserInfoItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.user_info_item, null, false), bindingComponent);
    }

    public static UserInfoItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static UserInfoItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from user_info_item carries this root tag; any other view throws
        // instead of being bound.
        if (!"layout/user_info_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new UserInfoItemBinding(bindingComponent, view);
        }
    }
}
