/*
 * Connects a GradeViewModel to a layout whose root LinearLayout holds a SwipeRefreshLayout and a
 * RecyclerView. Replacing the view model, or a change in the ObservableBoolean or
 * ObservableBindingSnackbar it exposes, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later reads those bits once and pushes only the affected values to the views.
 * The swipe container's refresh setup also receives swipeContainerrefreshingAttrChanged, which
 * copies the widget's refreshing state back into the view model, so that value travels in both
 * directions. The bind methods, and the inflate overloads that call bind, reach the constructor,
 * which maps the views and schedules a full first pass.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import link.xjtu.R;
import link.xjtu.edu.viewmodel.GradeViewModel;

public class EduGradeOldFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array built by the constructor. Only the RecyclerView
     * is listed, at slot 2; slots 0 and 1 are filled by mapBindings without an entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_grade, 2);
    }
    private final android.widget.LinearLayout rootLayout;
    private GradeViewModel mViewModel;
    public final android.support.v7.widget.RecyclerView rvGrade;
    public final android.support.v4.widget.SwipeRefreshLayout swipeContainer;
    // pushes the refreshing state of the view back into the view model
    private android.databinding.InverseBindingListener swipeContainerrefreshingAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the swipe container's refreshing state changes, and copies the value read
            // here into the view model below.
            boolean refreshingChange = swipeContainer.isRefreshing();
            final GradeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.swipeRefreshViewRefreshing != null
            boolean viewModelSwipeRefreshViewRefreshingJavaLangObjectNull = false;

            // Both null checks must pass before set is called. With no view model attached, or
            // with a null ObservableBoolean, the widget's state is dropped instead of throwing.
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
     * Bit set of pending work: 0x1 means the refreshing flag changed, 0x2 the snackbar changed,
     * 0x4 the view model was replaced, and 0x8 asks for a full rebind. It starts with every bit
     * set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public EduGradeOldFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable local fields tracked, matching the ids 0 and 1 handled
        // in onFieldChange.
        super(bindingComponent, root, 2);
        // Collects 3 views: slot 0 is the root, slot 1 the swipe container and slot 2 the
        // RecyclerView. The tags of the two bound views are cleared once they have been mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvGrade = (android.support.v7.widget.RecyclerView) bindings[2];
        this.swipeContainer = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to set every view, even before a view model is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x8 matches every mask in executeBindings (0x8 & 0xc,
                // 0x8 & 0xd and 0x8 & 0xe are all 8), so all three bindings are redone.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed the latest change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 9 is accepted; any other id returns false and leaves the binding unchanged.
            case 9 : // viewModel
                setViewModel((GradeViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(GradeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 matches masks 0xc, 0xd and 0xe. A new view model therefore re-reads the
            // listener, the refreshing flag and the snackbar, and moves the observer registrations
            // to the new object's fields.
            mDirtyFlags |= 0x4L;
        }
        // Notifies this binding's property listeners under id 9, the same id setVariable uses.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public GradeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for the
        // refreshing ObservableBoolean and 1 for the snackbar. A true result marks the binding for
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSwipeRefreshViewRefreshing((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSnackbar((com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSwipeRefreshViewRefreshing(android.databinding.ObservableBoolean ViewModelSwipeRefreshViewRefreshing, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the bit; any other id reports no change.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives while the views are
        // being updated then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.github.pelrifen.bindingsnackbar.BindingSnackbar viewModelSnackbarJavaUtilMapGetViewModelSnackbar = null;
            android.databinding.ObservableBoolean viewModelSwipeRefreshViewRefreshing = null;
            boolean viewModelSwipeRefreshViewRefreshingJavaLangBooleanViewModelSwipeRefreshViewRefreshing = false;
            com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar viewModelSnackbar = null;
            android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener viewModelOnRefreshListener = null;
            // Reads the field once. When it is null, every value below keeps its default (null
            // listener, false, null snackbar), and those defaults are still pushed to the views.
            link.xjtu.edu.viewmodel.GradeViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onRefreshListener()
                            viewModelOnRefreshListener = viewModel.onRefreshListener();
                        }
                }
                // Example: only the refreshing flag changed, so dirtyFlags is 0x1. 0x1 & 0xd is
                // nonzero and this block runs, while 0x1 & 0xc and 0x1 & 0xe are zero, so the
                // listener and the snackbar are left alone.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.swipeRefreshViewRefreshing
                            viewModelSwipeRefreshViewRefreshing = viewModel.swipeRefreshViewRefreshing;
                        }
                        // Runs even when the value is null. It points the slot 0 observer at the
                        // current ObservableBoolean, or drops it, so later set calls reach
                        // onFieldChange.
                        updateRegistration(0, viewModelSwipeRefreshViewRefreshing);


                        if (viewModelSwipeRefreshViewRefreshing != null) {
                            // read viewModel.swipeRefreshViewRefreshing.get()
                            viewModelSwipeRefreshViewRefreshingJavaLangBooleanViewModelSwipeRefreshViewRefreshing = viewModelSwipeRefreshViewRefreshing.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.snackbar
                            viewModelSnackbar = viewModel.snackbar;
                        }
                        // Does the same for slot 1 and the snackbar observable.
                        updateRegistration(1, viewModelSnackbar);


                        if (viewModelSnackbar != null) {
                            // read viewModel.snackbar.get()
                            viewModelSnackbarJavaUtilMapGetViewModelSnackbar = viewModelSnackbar.get();
                        }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // View updates run only after all reads, each gated by the same mask as its read
            // above.
            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.rootLayout, viewModelSnackbarJavaUtilMapGetViewModelSnackbar);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            link.xjtu.core.util.BindingConfigUtils.setRefreshing(this.swipeContainer, viewModelSwipeRefreshViewRefreshingJavaLangBooleanViewModelSwipeRefreshViewRefreshing);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The view model's listener and the inverse listener go to BindingConfigUtils
            // together; this is the only place swipeContainerrefreshingAttrChanged is used.
            link.xjtu.core.util.BindingConfigUtils.setOnRefreshListener(this.swipeContainer, viewModelOnRefreshListener, (android.databinding.InverseBindingListener)swipeContainerrefreshingAttrChanged);
        }
    }

    public static EduGradeOldFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil with the given parent and casts the binding it produces to
     * this type.
     */
    public static EduGradeOldFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (EduGradeOldFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.edu_grade_old_fragment, root, attachToRoot, bindingComponent);
    }
    public static EduGradeOldFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static EduGradeOldFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds the resulting root view.
        return bind(inflater.inflate(R.layout.edu_grade_old_fragment, null, false), bindingComponent);
    }
    public static EduGradeOldFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static EduGradeOldFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. A view from any other layout, or one whose
        // tag is null, is rejected with a RuntimeException.
        if (!"layout/edu_grade_old_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EduGradeOldFragmentBinding(bindingComponent, view);
    }
}
