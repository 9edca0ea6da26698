/*
 * Binds main_activity, whose root DrawerLayout holds a content column with a toolbar, a fragment
 * container and the included main_fragment, and also holds the included main_drawer. It has no
 * observable slots: only setViewModel, setDrawerViewModel or invalidateAll set dirty bits.
 * executeBindings passes each stored view model to its child binding when that child's bit or the
 * full-rebind bit is set, and then runs both children's pending bindings in the same pass.
 * invalidateAll and hasPendingBindings also reach both children, so a full refresh or a pending
 * check covers the whole tree.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import link.xjtu.R;
import link.xjtu.main.viewmodel.MainDrawerViewModel;
import link.xjtu.main.viewmodel.MainViewModel;

/**
 * Binds the main_activity layout: the card list (included main_fragment) to a MainViewModel and
 * the drawer (included main_drawer) to a MainDrawerViewModel. Dirty bits: 0x1 viewModel, 0x2
 * drawerViewModel, 0x4 invalidateAll.
 */
public class MainActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The card list sits in the content column (slot 1) and the drawer in the root (slot 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The first argument is the slot of the parent view: main_drawer goes into the root (slot
        // 0) and becomes child binding slot 3; main_fragment goes into the content column (slot 1)
        // as slot 2.
        sIncludes.setIncludes(0, new String[]{"main_drawer"}, new int[]{3}, new int[]{R.layout.main_drawer});
        sIncludes.setIncludes(1, new String[]{"main_fragment"}, new int[]{2}, new int[]{R.layout.main_fragment});
        sViewsWithIds = new SparseIntArray();
        // The toolbar and fragment container have no bound expressions and are reached only by id,
        // so their tags are left as they are.
        sViewsWithIds.put(R.id.my_awesome_toolbar, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
    }

    public final DrawerLayout drawerLayout;
    public final FrameLayout fragmentContainer;
    public final MainDrawerBinding mainDrawer;
    public final MainFragmentBinding mainFragment;
    public final Toolbar myAwesomeToolbar;
    private final LinearLayout mboundView1;
    private MainViewModel mViewModel;
    private MainDrawerViewModel mDrawerViewModel;
    private long mDirtyFlags = -1L;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        drawerLayout = (DrawerLayout) bindings[0];
        drawerLayout.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mainFragment = (MainFragmentBinding) bindings[2];
        // Links the child binding to this one; the child is set from its slot before being
        // registered.
        setContainedBinding(this.mainFragment);
        mainDrawer = (MainDrawerBinding) bindings[3];
        setContainedBinding(this.mainDrawer);
        myAwesomeToolbar = (Toolbar) bindings[4];
        fragmentContainer = (FrameLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MainActivityBinding) DataBindingUtil.<MainActivityBinding>inflate(inflater, R.layout.main_activity, root, attachToRoot, bindingComponent);
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_activity, null, false), bindingComponent);
    }

    public static MainActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainActivityBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both executeBindings masks, 0x5 and 0x6, so a full rebind gives both
            // children their view models again.
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so their own views refresh even when their view
        // model is unchanged.
        mainFragment.invalidateAll();
        mainDrawer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the whole binding pending even when this object's flags
        // are zero.
        if (mainFragment.hasPendingBindings()) {
            return true;
        }
        if (mainDrawer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 9 is the main view model and id 2 the drawer view model; each returns at once, so
            // variableSet is only read on the default path.
            case 9:
                setViewModel((MainViewModel) variable);
                return true;
            case 2:
                setDrawerViewModel((MainDrawerViewModel) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MainViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told of the change under the variable's id before the rebind is scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public MainViewModel getViewModel() {
        return mViewModel;
    }

    public void setDrawerViewModel(MainDrawerViewModel drawerViewModel) {
        mDrawerViewModel = drawerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public MainDrawerViewModel getDrawerViewModel() {
        return mDrawerViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        link.xjtu.main.viewmodel.MainViewModel viewModel = mViewModel;
        link.xjtu.main.viewmodel.MainDrawerViewModel drawerViewModel = mDrawerViewModel;

        // 0x5 = 0x4 | 0x1. For example, a call to setDrawerViewModel alone sets only 0x2, so only
        // mainDrawer.setDrawer runs and mainFragment keeps its view model.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mainFragment.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mainDrawer.setDrawer(drawerViewModel);
        }
        // Runs on every pass, regardless of the flags, so values just handed to the children reach
        // their views in this same pass and not in a later frame.
        executeBindingsOn(mainFragment);
        executeBindingsOn(mainDrawer);
    }
}
