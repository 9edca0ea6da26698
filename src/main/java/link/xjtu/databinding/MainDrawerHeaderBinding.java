/*
 * Fills the drawer header from one MainUser: the avatar image, the nickname text, and which of the
 * avatar and the two buttons are shown. A non-null nickname shows the avatar and the button wired
 * to onClickUnLogin and hides the button wired to onClickLogin. A null nickname or a null user
 * does the reverse. setUser and changes reported by the observed user set a dirty bit and request
 * a rebind, after which executeBindings reads the user once and applies every view. Clicks go
 * through three small listener classes that hold the current user and call its methods.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import link.xjtu.R;
import link.xjtu.main.viewmodel.MainUser;

public class MainDrawerHeaderBinding extends ViewDataBinding {

    /**
     * There are no includes and no id-only views, so every bound view is found by its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds =
            null;


    public final AvatarImageView itemAvatar;
    private final RelativeLayout mboundView0;
    private final TextView mboundView2;
    /**
     * The button wired to onClickLogin; it is shown only when the nickname is null.
     */
    private final Button mboundView3;
    /**
     * The button wired to onClickUnLogin; it is shown only when the nickname is non-null.
     */
    private final Button mboundView4;
    private MainUser mUser;
    /**
     * Each listener instance is created on the first bind with a non-null user and reused
     * afterwards. Each rebind only swaps the user it points to.
     */
    private OnClickListenerImpl mUserOnClickUnLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mUserOnClickAvatarAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mUserOnClickLoginAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks the user as set or changed, and 0x2 marks a full invalidate. Starting at -1
     * makes the first pass apply all views.
     */
    private long mDirtyFlags = -1L;

    public MainDrawerHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observed slot, slot 0, which holds the current MainUser.
        super(bindingComponent, root, 1);
        // Five views, at indices 0 to 4, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        itemAvatar = (AvatarImageView) bindings[1];
        itemAvatar.setTag(null);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (Button) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (Button) bindings[4];
        mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static MainDrawerHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainDrawerHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MainDrawerHeaderBinding) DataBindingUtil.<MainDrawerHeaderBinding>inflate(inflater, R.layout.main_drawer_header, root, attachToRoot, bindingComponent);
    }

    public static MainDrawerHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainDrawerHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_drawer_header, null, false), bindingComponent);
    }

    public static MainDrawerHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainDrawerHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from main_drawer_header, including an untagged one, raises a
        // RuntimeException.
        if (!"layout/main_drawer_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainDrawerHeaderBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is assigned rather than ORed. 0x2 lies inside the 0x3 mask, so every view is
            // reapplied.
            mDirtyFlags = 0x2L;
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
            // Id 8 is routed to setUser; other ids return false.
            case 8:
                setUser((MainUser) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setUser(MainUser user) {
        // Registering before storing moves the observer from the previous user to this one, so
        // later changes inside the user set bit 0x1. Passing null just drops the old observer.
        updateRegistration(0, user);
        mUser = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public MainUser getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((MainUser) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUser(MainUser user, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the user dirty; other field ids return false and cause no
            // rebind.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass schedules another pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener userOnClickUnLoginAndroidViewViewOnClickListener = null;
        java.lang.String userNickname = null;
        int userNicknameJavaLangObjectNullViewGONEViewVISIBLE = 0;
        int userNicknameJavaLangObjectNullViewVISIBLEViewGONE = 0;
        boolean userNicknameJavaLangObjectNull = false;
        link.xjtu.main.viewmodel.MainUser user = mUser;
        android.graphics.drawable.Drawable userAvater = null;
        android.view.View.OnClickListener userOnClickAvatarAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener userOnClickLoginAndroidViewViewOnClickListener = null;

        // Both defined bits lead to the same path, so any pending change reapplies all five views
        // together.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null user leaves the avatar and nickname null, and the nickname test below then
            // takes the null-nickname branch.
            if (user != null) {
                // read user.avater
                userAvater = user.avater;
                // read user.nickname
                userNickname = user.nickname;
            }


            // read user.nickname != null
            userNicknameJavaLangObjectNull = (userNickname) != (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (userNicknameJavaLangObjectNull) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }


            // read user.nickname != null ? View.GONE : View.VISIBLE
            userNicknameJavaLangObjectNullViewGONEViewVISIBLE = ((userNicknameJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read user.nickname != null ? View.VISIBLE : View.GONE
            userNicknameJavaLangObjectNullViewVISIBLEViewGONE = ((userNicknameJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Listeners are built only for a non-null user. Otherwise all three stay null, and the
            // setOnClickListener calls below remove the old listeners.
            if (user != null) {
                // read (user)::onClickUnLogin
                userOnClickUnLoginAndroidViewViewOnClickListener = (((mUserOnClickUnLoginAndroidViewViewOnClickListener == null) ? (mUserOnClickUnLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mUserOnClickUnLoginAndroidViewViewOnClickListener).setValue(user));


                // read (user)::onClickAvatar
                userOnClickAvatarAndroidViewViewOnClickListener = (((mUserOnClickAvatarAndroidViewViewOnClickListener == null) ? (mUserOnClickAvatarAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mUserOnClickAvatarAndroidViewViewOnClickListener).setValue(user));
                // read (user)::onClickLogin
                userOnClickLoginAndroidViewViewOnClickListener = (((mUserOnClickLoginAndroidViewViewOnClickListener == null) ? (mUserOnClickLoginAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mUserOnClickLoginAndroidViewViewOnClickListener).setValue(user));
            }
        }
        // For example, a user with a nickname gives the avatar VISIBLE, the login button GONE and
        // the onClickUnLogin button VISIBLE. A null user, or a null nickname, flips all three.
        if ((dirtyFlags & 0x3L) != 0) {

            this.itemAvatar.setOnClickListener(userOnClickAvatarAndroidViewViewOnClickListener);
            // A null avatar is passed through, which clears the image.
            ImageViewBindingAdapter.setImageDrawable(this.itemAvatar, userAvater);
            this.itemAvatar.setVisibility(userNicknameJavaLangObjectNullViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userNickname);
            this.mboundView3.setOnClickListener(userOnClickLoginAndroidViewViewOnClickListener);
            this.mboundView3.setVisibility(userNicknameJavaLangObjectNullViewGONEViewVISIBLE);
            this.mboundView4.setOnClickListener(userOnClickUnLoginAndroidViewViewOnClickListener);
            this.mboundView4.setVisibility(userNicknameJavaLangObjectNullViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The user whose method the click calls; it is replaced on each rebind.
         */
        private MainUser value;

        public OnClickListenerImpl setValue(MainUser value) {
            this.value = value;
            // Returning null for a null user lets the caller install no listener at all, rather
            // than one that would call a method on null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // This relies on value being non-null. executeBindings only installs this listener
            // after setValue returned it, which happens only for a non-null user.
            value.onClickUnLogin(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private MainUser value;

        public OnClickListenerImpl1 setValue(MainUser value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The same delegation as above, for a click on the avatar.
            value.onClickAvatar(arg0);
        }
    }

    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private MainUser value;

        public OnClickListenerImpl2 setValue(MainUser value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The same delegation, for the button wired to onClickLogin.
            value.onClickLogin(arg0);
        }
    }
}
