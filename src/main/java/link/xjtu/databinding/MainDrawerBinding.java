/*
 * Connects the main drawer layout to a MainDrawerViewModel: the root LinearLayout shows the
 * model's snackbar, and the included header binding shows the model's current MainUser. Setting
 * the drawer, or a change in any of three observed objects (the snackbar field, the user field, or
 * the MainUser inside it), ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits and re-reads only the paths they touch. It re-registers observers on
 * whatever objects it read, and finally flushes the header binding. inflate and bind create
 * instances, and bind checks the root view's tag first.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar;

import link.xjtu.R;
import link.xjtu.main.viewmodel.MainDrawerViewModel;
import link.xjtu.main.viewmodel.MainUser;

public class MainDrawerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The header is included by the root view at index 0, and its binding is stored at index 1
        // of the mapped array, which is sized for three views.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"main_drawer_header"}, new int[]{1}, new int[]{R.layout.main_drawer_header});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is found by its id and lands at index 2. No expressions are bound to
        // it, so it is only exposed as rvDrawer.
        sViewsWithIds.put(R.id.rv_drawer, 2);
    }

    public final RecyclerView rvDrawer;
    /**
     * Binding of the included header. This class pushes the user into it and flushes it after its
     * own bindings.
     */
    private final MainDrawerHeaderBinding mboundView0;
    private final LinearLayout mboundView01;
    private MainDrawerViewModel mDrawer;
    /**
     * Dirty bits are 0x1 for MainUser content, 0x2 for the snackbar field, 0x4 for the user field,
     * 0x8 for the drawer variable and 0x10 for a full invalidate. The field starts at -1, so every
     * bit is set before the first pass.
     */
    private long mDirtyFlags = -1L;

    public MainDrawerBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observed slots used with updateRegistration: slot 0 for the
        // MainUser, slot 1 for the snackbar field and slot 2 for the user field.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = (MainDrawerHeaderBinding) bindings[1];
        // Registers the header as a child binding of this one.
        setContainedBinding(this.mboundView0);
        mboundView01 = (LinearLayout) bindings[0];
        mboundView01.setTag(null);
        rvDrawer = (RecyclerView) bindings[2];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    public static MainDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MainDrawerBinding) DataBindingUtil.<MainDrawerBinding>inflate(inflater, R.layout.main_drawer, root, attachToRoot, bindingComponent);
    }

    public static MainDrawerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainDrawerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then passed through bind, which
        // checks the tag.
        return bind(inflater.inflate(R.layout.main_drawer, null, false), bindingComponent);
    }

    public static MainDrawerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainDrawerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from main_drawer carries this tag. Any other view, including one
        // with no tag, raises a RuntimeException instead of producing a mis-cast binding.
        if (!"layout/main_drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainDrawerBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x10 lies inside both the 0x1a snackbar mask and the
            // 0x1d user mask, so this one bit forces both paths to rerun.
            mDirtyFlags = 0x10L;
        }
        // The header keeps its own flags, so it is invalidated separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending for this binding as well.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 is routed to setDrawer. Any other id returns false, telling the caller this
            // layout has no such variable.
            case 1:
                setDrawer((MainDrawerViewModel) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setDrawer(MainDrawerViewModel drawer) {
        mDrawer = drawer;
        synchronized (this) {
            // Only bit 0x8 is added. The model itself is not observed; only its snackbar and user
            // fields are, once executeBindings registers them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public MainDrawerViewModel getDrawer() {
        return mDrawer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot numbers match the updateRegistration calls in executeBindings. An unknown
                // slot returns false and leaves the flags unchanged.
                return onChangeDrawerUserGet((MainUser) object, fieldId);
            case 1:
                return onChangeDrawerSnackbar((ObservableBindingSnackbar) object, fieldId);
            case 2:
                return onChangeDrawerUser((ObservableField<MainUser>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDrawerUserGet(MainUser drawerUserGet, int fieldId) {
        // Only fieldId 0 marks the path dirty. Any other field id returns false and triggers
        // nothing; the two handlers below follow the same rule.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeDrawerSnackbar(ObservableBindingSnackbar drawerSnackbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeDrawerUser(ObservableField<MainUser> drawerUser, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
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
            // The flags are taken and cleared under the lock. A change that arrives while views
            // are being updated therefore sets fresh bits and gets its own pass rather than being
            // lost.
            mDirtyFlags = 0;
        }
        link.xjtu.main.viewmodel.MainUser drawerUserGet = null;
        link.xjtu.main.viewmodel.MainDrawerViewModel drawer = mDrawer;
        com.github.pelrifen.bindingsnackbar.BindingSnackbar drawerSnackbarGet = null;
        com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar drawerSnackbar = null;
        android.databinding.ObservableField<link.xjtu.main.viewmodel.MainUser> drawerUser = null;

        // 0x1f covers every bit, so this outer check only skips the reads when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1a means an invalidate, the drawer being set, or the snackbar field changing. For
            // example, if only the user field changed, the flags are 0x4, and 0x4 & 0x1a is 0, so
            // the snackbar is neither re-read nor pushed.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (drawer != null) {
                        // read drawer.snackbar
                        drawerSnackbar = drawer.snackbar;
                    }
                    // This runs even when drawerSnackbar is null, which drops the observer on the
                    // previous drawer's snackbar.
                    updateRegistration(1, drawerSnackbar);


                if (drawerSnackbar != null) {
                    // read drawer.snackbar.get()
                    drawerSnackbarGet = drawerSnackbar.get();
                }
            }
            // 0x1d means an invalidate, the drawer being set, the user field changing, or the
            // MainUser content changing. The snackbar bit 0x2 alone does not touch the header.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (drawer != null) {
                        // read drawer.user
                        drawerUser = drawer.user;
                    }
                    updateRegistration(2, drawerUser);


                if (drawerUser != null) {
                    // read drawer.user.get()
                    drawerUserGet = drawerUser.get();
                }
                // Observing the MainUser object itself lets a change inside it (bit 0x1) refresh
                // the header even when the field still holds the same object.
                updateRegistration(0, drawerUserGet);
            }
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // With no drawer, no user field, or an empty field, null is passed on, and the header
            // then shows the avatar hidden and the login button visible.
            this.mboundView0.setUser(drawerUserGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The root LinearLayout receives the current snackbar value, or null when the drawer
            // or its snackbar field is absent.
            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.mboundView01, drawerSnackbarGet);
        }
        // This runs after setUser so the header applies the new user in this same pass.
        executeBindingsOn(mboundView0);
    }
}
