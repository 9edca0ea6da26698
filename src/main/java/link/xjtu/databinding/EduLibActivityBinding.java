/*
 * Connects a LibViewModel to a layout built around a CoordinatorLayout: an app bar with a backdrop
 * image, a toolbar and a collapsing toolbar, plus a SwipeRefreshLayout with a book RecyclerView.
 * Three observables drive the views: a title string shown on the collapsing toolbar, a refreshing
 * flag and a snackbar. Each change sets a bit in mDirtyFlags and requests a rebind, and
 * executeBindings then reapplies only the views whose mask matches. The refreshing flag also flows
 * back from the widget through swipeContainerrefreshingAttrChanged. The bind methods, and the
 * inflate overloads that call bind, reach the constructor, which maps the views and schedules a
 * full first pass.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import link.xjtu.R;
import link.xjtu.edu.viewmodel.LibViewModel;

public class EduLibActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives id-located views their slots in the bindings array: appbar 3, backdrop 4, toolbar 5
     * and book list 6. Slots 0 to 2 are the root, the collapsing toolbar and the swipe container,
     * which carry bound expressions and are mapped without an entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.backdrop, 4);
        sViewsWithIds.put(R.id.lib_toolbar, 5);
        sViewsWithIds.put(R.id.book_recycler, 6);
    }
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.ImageView backdrop;
    public final android.support.v7.widget.RecyclerView bookRecycler;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.support.v7.widget.Toolbar libToolbar;
    private final android.support.design.widget.CoordinatorLayout rootCoordinator;
    private LibViewModel mViewModel;
    public final android.support.v4.widget.SwipeRefreshLayout swipeContainer;
    // pushes the refreshing state of the view back into the view model
    private android.databinding.InverseBindingListener swipeContainerrefreshingAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The widget's current state is read first and becomes the new value of the view
            // model's ObservableBoolean.
            boolean refreshingChange = swipeContainer.isRefreshing();
            final LibViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.swipeRefreshViewRefreshing != null
            boolean viewModelSwipeRefreshViewRefreshingJavaLangObjectNull = false;

            // The write happens only when both the view model and its swipeRefreshViewRefreshing
            // field are non-null; otherwise the change is silently dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSwipeRefreshViewRefreshingJavaLangObjectNull = (viewModel.swipeRefreshViewRefreshing) != (null);
                if (viewModelSwipeRefreshViewRefreshingJavaLangObjectNull) {
                    viewModel.swipeRefreshViewRefreshing.set(((boolean) (refreshingChange)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 means the title changed, 0x2 refreshing changed, 0x4 snackbar changed, 0x8 the
     * view model was replaced, and 0x10 asks for a full rebind. -1 keeps every bit set until the
     * constructor's invalidateAll assigns 0x10.
     */
    private long mDirtyFlags = -1L;

    public EduLibActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots, matching ids 0 to 2 in onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 3);
        // Builds 7 slots. Only the views with bound values (root, collapsing toolbar, swipe
        // container) have their tags cleared afterwards.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[3];
        this.backdrop = (android.widget.ImageView) bindings[4];
        this.bookRecycler = (android.support.v7.widget.RecyclerView) bindings[6];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        this.libToolbar = (android.support.v7.widget.Toolbar) bindings[5];
        this.rootCoordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootCoordinator.setTag(null);
        this.swipeContainer = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // Ensures that the first executeBindings writes the title, the refreshing state, the
        // snackbar and the listener, whether or not a view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask used by executeBindings (0x18, 0x19, 0x1a, 0x1c), so all
                // four view updates run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any change still waits for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 9 is the only variable accepted; any other id returns false and nothing is
            // stored.
            case 9 : // viewModel
                setViewModel((LibViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(LibViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 matches 0x18, 0x19, 0x1a and 0x1c. A new view model makes every value be
            // re-read and moves all three observer registrations to its fields.
            mDirtyFlags |= 0x8L;
        }
        // Property listeners of this binding hear about the change under id 9, matching
        // setVariable.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public LibViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot number passed to updateRegistration: 0 title, 1 refreshing
        // flag, 2 snackbar. A true return marks the binding for a rebind, and an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLibTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSwipeRefreshViewRefreshing((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSnackbar((com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLibTitle(android.databinding.ObservableField<String> ViewModelLibTitle, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the title dirty; other ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSwipeRefreshViewRefreshing(android.databinding.ObservableBoolean ViewModelSwipeRefreshViewRefreshing, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the refreshing flag dirty.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSnackbar(com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the snackbar dirty.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock. A change racing with this pass sets
        // new bits that trigger another pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.github.pelrifen.bindingsnackbar.BindingSnackbar viewModelSnackbarJavaUtilMapGetViewModelSnackbar = null;
            android.databinding.ObservableBoolean viewModelSwipeRefreshViewRefreshing = null;
            boolean viewModelSwipeRefreshViewRefreshingJavaLangBooleanViewModelSwipeRefreshViewRefreshing = false;
            android.databinding.ObservableField<String> viewModelLibTitle = null;
            com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar viewModelSnackbar = null;
            java.lang.String viewModelLibTitleGet = null;
            android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener viewModelOnRefreshListener = null;
            // mViewModel is read once for the whole pass. If it is null, the title stays null,
            // refreshing false, and the snackbar and listener null, and those are still applied.
            link.xjtu.edu.viewmodel.LibViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onRefreshListener()
                            viewModelOnRefreshListener = viewModel.onRefreshListener();
                        }
                }
                // Example: only the title changed, so dirtyFlags is 0x1. 0x1 & 0x19 is nonzero and
                // the title is re-read, while 0x1 & 0x18, 0x1 & 0x1a and 0x1 & 0x1c are zero, so
                // the listener, the refreshing flag and the snackbar are left untouched.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.libTitle
                            viewModelLibTitle = viewModel.libTitle;
                        }
                        // Re-pointing slot 0 runs even with a null field. It keeps the title
                        // observer tied to whatever ObservableField the current view model holds,
                        // so later changes to it reach onFieldChange.
                        updateRegistration(0, viewModelLibTitle);


                        if (viewModelLibTitle != null) {
                            // read viewModel.libTitle.get()
                            viewModelLibTitleGet = viewModelLibTitle.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.swipeRefreshViewRefreshing
                            viewModelSwipeRefreshViewRefreshing = viewModel.swipeRefreshViewRefreshing;
                        }
                        // Slot 1 now tracks the current refreshing ObservableBoolean, or nothing
                        // when it is null.
                        updateRegistration(1, viewModelSwipeRefreshViewRefreshing);


                        if (viewModelSwipeRefreshViewRefreshing != null) {
                            // read viewModel.swipeRefreshViewRefreshing.get()
                            viewModelSwipeRefreshViewRefreshingJavaLangBooleanViewModelSwipeRefreshViewRefreshing = viewModelSwipeRefreshViewRefreshing.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.snackbar
                            viewModelSnackbar = viewModel.snackbar;
                        }
                        // Slot 2 now tracks the current snackbar observable, or nothing when it is
                        // null.
                        updateRegistration(2, viewModelSnackbar);


                        if (viewModelSnackbar != null) {
                            // read viewModel.snackbar.get()
                            viewModelSnackbarJavaUtilMapGetViewModelSnackbar = viewModelSnackbar.get();
                        }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null title reaches setTitle unchanged when the view model or its libTitle field is
            // null.
            this.collapsingToolbar.setTitle(viewModelLibTitleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The snackbar adapter is given the root coordinator as its host view.
            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.rootCoordinator, viewModelSnackbarJavaUtilMapGetViewModelSnackbar);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            link.xjtu.core.util.BindingConfigUtils.setRefreshing(this.swipeContainer, viewModelSwipeRefreshViewRefreshingJavaLangBooleanViewModelSwipeRefreshViewRefreshing);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The view model's listener and the inverse listener go to BindingConfigUtils
            // together; this is the only place swipeContainerrefreshingAttrChanged is used. Bit
            // 0x1, 0x2 or 0x4 alone never reaches this call.
            link.xjtu.core.util.BindingConfigUtils.setOnRefreshListener(this.swipeContainer, viewModelOnRefreshListener, (android.databinding.InverseBindingListener)swipeContainerrefreshingAttrChanged);
        }
    }

    public static EduLibActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static EduLibActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and casts the binding it returns.
        return (EduLibActivityBinding)DataBindingUtil.inflate(inflater, R.layout.edu_lib_activity, root, attachToRoot, bindingComponent);
    }
    public static EduLibActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static EduLibActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then binds the new root view.
        return bind(inflater.inflate(R.layout.edu_lib_activity, null, false), bindingComponent);
    }
    public static EduLibActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static EduLibActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag string is bound. Any other tag, including
        // null, throws a RuntimeException that shows the tag found.
        if (!"layout/edu_lib_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EduLibActivityBinding(bindingComponent, view);
    }
}
