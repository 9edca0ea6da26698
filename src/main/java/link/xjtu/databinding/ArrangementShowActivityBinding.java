/*
 * Binds the arrangement_show_activity layout to an ArrangementViewModel. The constructor pulls
 * five views out of the inflated tree, and executeBindings pushes view-model values into them for
 * each group whose bits are set in mDirtyFlags. The observables imageVisibility and
 * swipeRefreshViewRefreshing are registered in slots 0 and 1, and their change callbacks set flags
 * 0x1 and 0x2; setViewModel sets 0x4 and invalidateAll sets 0x8. The refreshing state also flows
 * back the other way: swipeContainerrefreshingAttrChanged copies the SwipeRefreshLayout's
 * isRefreshing into the view model. Every access to mDirtyFlags is guarded by synchronized(this).
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import link.xjtu.R;
import link.xjtu.arrangement.viewmodel.ArrangementViewModel;
import link.xjtu.core.util.BindingConfigUtils;

public class ArrangementShowActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the RecyclerView is looked up by id, and it gets slot 4 of the bindings array; the
     * other views come from slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_arrangement_show, 4);
    }
    // views
    public final RelativeLayout arrangementShowBackground;
    public final ImageButton mainAdd;
    /**
     * Private because only the imageVisibility binding writes to it.
     */
    private final ImageView mboundView3;
    public final RecyclerView rvArrangementShow;
    public final SwipeRefreshLayout swipeContainer;
    // variables
    private ArrangementViewModel mViewModel;
    /**
     * Cached so that each rebind reuses one listener object and only swaps the view model it
     * forwards to.
     */
    private OnClickListenerImpl mViewModelOnClickAddListener;
    // listeners
    private android.databinding.InverseBindingListener swipeContainerrefreshingAttrChanged = new android.databinding.InverseBindingListener() {
        // Inverse binding: pushes the layout's current refreshing state into the view model. If
        // the view model or its field is null, nothing happens. Setting the ObservableBoolean
        // notifies through slot 1, which marks flag 0x2.
        @Override
        public void onChange() {
            // Inverse of viewModel.swipeRefreshViewRefreshing
            //         is viewModel.swipeRefreshViewRefreshing.set((boolean) callbackArg_0)
            boolean callbackArg_0 = swipeContainer.isRefreshing();
            // localize variables for thread safety
            // viewModel
            ArrangementViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.swipeRefreshViewRefreshing
            android.databinding.ObservableBoolean viewModelSwipeRefreshViewRefreshing = null;
            // viewModel.swipeRefreshViewRefreshing != null
            boolean viewModelSwipeRefreshViewRefreshingJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSwipeRefreshViewRefreshing = viewModel.swipeRefreshViewRefreshing;

                viewModelSwipeRefreshViewRefreshingJavaLangObjectNull = (viewModelSwipeRefreshViewRefreshing) != (null);
                if (viewModelSwipeRefreshViewRefreshingJavaLangObjectNull) {




                    viewModelSwipeRefreshViewRefreshing.set(callbackArg_0);
                }
            }
        }
    };
    // Dirty flag
    private  long mDirtyFlags = -0x1L;

    public ArrangementShowActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observable slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        // 5 is the size of the bindings array, one entry for each view in slots 0 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.arrangementShowBackground = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on each mapped view; rvArrangementShow keeps its tag because it was found
        // by id.
        this.arrangementShowBackground.setTag(null);
        this.mainAdd = (android.widget.ImageButton) bindings[2];
        this.mainAdd.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.rvArrangementShow = (android.support.v7.widget.RecyclerView) bindings[4];
        this.swipeContainer = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside each of the masks 0xd, 0xc and 0xe, so a full invalidation
                // reruns every binding group.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means executeBindings still has work queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 9 is the id under which viewModel is set. Any other id returns false and changes
            // nothing.
            if (9 == variableId) {
                setViewModel((ArrangementViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(ArrangementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of 0xd, 0xc and 0xe, so a new view model re-reads both observables,
            // re-registers them and rebinds both listeners.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners on this binding, then schedules executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public ArrangementViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is imageVisibility and 1 is
        // swipeRefreshViewRefreshing. A true result requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageVisibility((android.databinding.ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSwipeRefreshViewRefreshing((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageVisibility(android.databinding.ObservableField<Integer> ViewModelImageVisibility, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the id ObservableField and ObservableBoolean report when their value
            // changes; other ids are ignored.
            case 0: {
                synchronized(this) {
                        // Only the 0xd group contains 0x1, so a visibility change touches only
                        // mboundView3.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSwipeRefreshViewRefreshing(android.databinding.ObservableBoolean ViewModelSwipeRefreshViewRefreshing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only the 0xe group contains 0x2, so a refreshing change touches only
                        // setRefreshing.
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
        synchronized(this) {
            // Snapshot and clear under the lock. A change that arrives during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onRefreshListener()
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener viewModelOnRefreshListener = null;
        // viewModel
        ArrangementViewModel viewModel = mViewModel;
        // viewModel.imageVisibility != null
        boolean viewModelImageVisibilityJavaLangObjectNull = false;
        // viewModel.swipeRefreshViewRefreshing
        android.databinding.ObservableBoolean viewModelSwipeRefreshViewRefreshing = null;
        // viewModel.imageVisibility.get()
        int viewModelImageVisibilityGet = 0;
        // viewModel.imageVisibility
        android.databinding.ObservableField<Integer> viewModelImageVisibility = null;
        // viewModel.swipeRefreshViewRefreshing != null
        boolean viewModelSwipeRefreshViewRefreshingJavaLangObjectNull = false;
        // viewModel.swipeRefreshViewRefreshing.get()
        boolean viewModelSwipeRefreshViewRefreshingGet = false;
        // viewModel.onClickAdd()
        android.view.View.OnClickListener viewModelOnClickAdd = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd covers imageVisibility, viewModel and invalidation.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.imageVisibility
                            viewModelImageVisibility = viewModel.imageVisibility;
                        }
                        // When viewModel is null this passes null, which drops whatever observable
                        // slot 0 held before.
                        updateRegistration(0, viewModelImageVisibility);
                    }
                // 0xc covers only viewModel and invalidation, because the two listeners depend on
                // nothing but the view model object.
                if ((dirtyFlags & 0xcL) != 0) {


                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                    // With no view model both listeners stay null and are applied as null,
                    // removing the old ones.
                    if (viewModelJavaLangObjectNull) {



                                // read viewModel.onRefreshListener()
                                viewModelOnRefreshListener = viewModel.onRefreshListener();


                                // read viewModel.onClickAdd()
                                viewModelOnClickAdd = (((mViewModelOnClickAddListener) == (null)) ? (mViewModelOnClickAddListener = new OnClickListenerImpl()) : mViewModelOnClickAddListener).setValue(viewModel);
                            }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.swipeRefreshViewRefreshing
                            viewModelSwipeRefreshViewRefreshing = viewModel.swipeRefreshViewRefreshing;
                        }
                        updateRegistration(1, viewModelSwipeRefreshViewRefreshing);
                    }


                // read viewModel.imageVisibility != null
                viewModelImageVisibilityJavaLangObjectNull = (viewModelImageVisibility) != (null);
                // read viewModel.swipeRefreshViewRefreshing != null
                viewModelSwipeRefreshViewRefreshingJavaLangObjectNull = (viewModelSwipeRefreshViewRefreshing) != (null);
                // If the field is missing, visibility stays 0; safeUnbox also turns a null Integer
                // into 0.
                if (viewModelImageVisibilityJavaLangObjectNull) {


                        // read viewModel.imageVisibility.get()
                        viewModelImageVisibilityGet = DynamicUtil.safeUnbox(viewModelImageVisibility.get());
                    }
                // Without the field, refreshing defaults to false.
                if (viewModelSwipeRefreshViewRefreshingJavaLangObjectNull) {


                        // read viewModel.swipeRefreshViewRefreshing.get()
                        viewModelSwipeRefreshViewRefreshingGet = viewModelSwipeRefreshViewRefreshing.get();
                    }
            }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            this.mainAdd.setOnClickListener(viewModelOnClickAdd);
            // Installs the refresh listener together with the inverse listener, so the layout can
            // report refreshing changes back.
            BindingConfigUtils.setOnRefreshListener(this.swipeContainer, (android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener)viewModelOnRefreshListener, (android.databinding.InverseBindingListener)swipeContainerrefreshingAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: dirtyFlags 0x2 gives 0x2 & 0xd = 0, so a refreshing-only change skips this
            // call.
            this.mboundView3.setVisibility(viewModelImageVisibilityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            BindingConfigUtils.setRefreshing(this.swipeContainer, viewModelSwipeRefreshViewRefreshingGet);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ArrangementViewModel value;
        /**
         * Returns null for a null view model, so no click listener is installed.
         */
        public OnClickListenerImpl setValue(ArrangementViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only reached through a listener that setValue returned, so value is non-null here.
            this.value.onClickAdd(arg0); 
        }
    }
    // Static methods
    public static ArrangementShowActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ArrangementShowActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ArrangementShowActivityBinding)DataBindingUtil.<ArrangementShowActivityBinding>inflate(inflater, R.layout.arrangement_show_activity, root, attachToRoot, bindingComponent);
    }
    public static ArrangementShowActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ArrangementShowActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.arrangement_show_activity, null, false), bindingComponent);
    }
    public static ArrangementShowActivityBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ArrangementShowActivityBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag marks it as the root of this layout; any other view
        // throws.
        if (!"layout/arrangement_show_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArrangementShowActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.imageVisibility
        flag 1 (0x2L): viewModel.swipeRefreshViewRefreshing
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
