/*
 * Connects the confession wall screen to a ConfessionShowFragmentViewModel. The constructor finds
 * the layout's views by index. The class then watches seven observable fields of the view model
 * and pushes their values into view visibility, text, refresh state, a snackbar, and the click and
 * refresh listeners. Both field changes and setViewModel set bits in one shared dirty-flag mask
 * under the instance lock. executeBindings takes the mask, clears it, and then reads and applies
 * only the parts whose bits are set. Static inflate and bind factories build instances, and two
 * small listener classes forward clicks to the current view model.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.github.pelrifen.bindingsnackbar.BindingSnackbar;
import com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar;
import com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter;

import link.xjtu.R;
import link.xjtu.core.util.BindingConfigUtils;
import link.xjtu.wall.viewmodel.ConfessionShowFragmentViewModel;

/**
 * Dirty-mask bits: 0x1 emptyData, 0x2 postButtonVisibility, 0x4 messageVisibility, 0x8
 * isRefreshing, 0x10 messageText, 0x20 snackbar, 0x40 rvVisibility, 0x80 view model replaced,
 * 0x100 full invalidation. Every update in executeBindings tests its own bit together with 0x180,
 * so a new view model or invalidateAll refreshes everything.
 */
public class ConfessionShowFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView changePage;
    @NonNull
    public final Toolbar confessionShowToolbar;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    /**
     * Listener instances are cached across binding passes and only re-pointed at the current view
     * model, so the views are not handed a new object on every pass.
     */
    private OnClickListenerImpl mViewModelOnClickMessageAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickAddAndroidViewViewOnClickListener;
    @NonNull
    public final FloatingActionButton postButton;
    @NonNull
    public final RecyclerView rvConfessionShow;
    @NonNull
    public final AvatarImageView showAvatar1;
    @NonNull
    public final AvatarImageView showAvatar2;
    @NonNull
    public final AvatarImageView showAvatar3;
    @NonNull
    public final LinearLayout showNewMessage;
    @NonNull
    public final SwipeRefreshLayout showRefresh;
    @NonNull
    public final ImageView wallEmptyData;
    private ConfessionShowFragmentViewModel mViewModel;
    private long mDirtyFlags;
    
    public ConfessionShowFragmentBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 7 reserves observer slots 0 to 6, which are the localFieldId values handled in
        // onFieldChange and passed to updateRegistration.
        super(bindingComponent, root, 7);
        this.mDirtyFlags = -1L;
        // Collects 12 views: slots 0 to 6 are found through the layout's binding tags, and slots 7
        // to 11 through the ids registered in sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, ConfessionShowFragmentBinding.sIncludes, ConfessionShowFragmentBinding.sViewsWithIds);
        // Views with binding expressions have their lookup tag cleared after capture; the id-only
        // views in slots 7 to 11 are stored as found.
        this.changePage = (TextView)bindings[8];
        this.confessionShowToolbar = (Toolbar)bindings[7];
        ((RelativeLayout)(this.mboundView0 = (RelativeLayout)bindings[0])).setTag((Object)null);
        ((TextView)(this.mboundView2 = (TextView)bindings[2])).setTag((Object)null);
        ((FloatingActionButton)(this.postButton = (FloatingActionButton)bindings[6])).setTag((Object)null);
        ((RecyclerView)(this.rvConfessionShow = (RecyclerView)bindings[4])).setTag((Object)null);
        this.showAvatar1 = (AvatarImageView)bindings[9];
        this.showAvatar2 = (AvatarImageView)bindings[10];
        this.showAvatar3 = (AvatarImageView)bindings[11];
        ((LinearLayout)(this.showNewMessage = (LinearLayout)bindings[1])).setTag((Object)null);
        ((SwipeRefreshLayout)(this.showRefresh = (SwipeRefreshLayout)bindings[3])).setTag((Object)null);
        ((ImageView)(this.wallEmptyData = (ImageView)bindings[5])).setTag((Object)null);
        // Ties this binding to the root view so that DataBindingUtil can later return it for that
        // view.
        this.setRootTag(root);
        // Overwrites the initial mask with the full-invalidation bit and schedules a rebind, so
        // the first pass applies every value.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x100 alone already satisfies every mask test in
        // executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including one set by a field change after the last pass, counts
            // as pending.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted; it is the same id notified in setViewModel. Any other id
        // returns false so the caller can tell the variable was not used.
        switch (variableId) {
            case 9: {
                this.setViewModel((ConfessionShowFragmentViewModel)variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }
    
    /**
     * Nothing reaches the views here. Bit 0x80 makes the next executeBindings re-read every field
     * from the new object, re-register the observers and rebuild the listeners. With null, every
     * view falls back to default values.
     */
    public void setViewModel(@Nullable final ConfessionShowFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }
    
    @Nullable
    public ConfessionShowFragmentViewModel getViewModel() {
        return this.mViewModel;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 emptyData, 1
        // postButtonVisibility, 2 messageVisibility, 3 isRefreshing, 4 messageText, 5 snackbar, 6
        // rvVisibility. Returning true tells the base class a rebind is needed; unknown slots
        // return false.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelEmptyData((ObservableField<Integer>)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelPostButtonVisibility((ObservableField<Integer>)object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelMessageVisibility((ObservableField<Integer>)object, fieldId);
            }
            case 4: {
                return this.onChangeViewModelMessageText((ObservableField<String>)object, fieldId);
            }
            case 5: {
                return this.onChangeViewModelSnackbar((ObservableBindingSnackbar)object, fieldId);
            }
            case 6: {
                return this.onChangeViewModelRvVisibility((ObservableField<Integer>)object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelIsRefreshing((ObservableBoolean)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }
    
    /**
     * Only fieldId 0, a change of the whole observable's value, marks the bit; other property ids
     * are ignored and return false. The six handlers below follow the same pattern, each with its
     * own bit.
     */
    private boolean onChangeViewModelEmptyData(final ObservableField<Integer> ViewModelEmptyData, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    private boolean onChangeViewModelPostButtonVisibility(final ObservableField<Integer> ViewModelPostButtonVisibility, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    private boolean onChangeViewModelMessageVisibility(final ObservableField<Integer> ViewModelMessageVisibility, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    private boolean onChangeViewModelIsRefreshing(final ObservableBoolean ViewModelIsRefreshing, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    private boolean onChangeViewModelMessageText(final ObservableField<String> ViewModelMessageText, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    private boolean onChangeViewModelSnackbar(final ObservableBindingSnackbar ViewModelSnackbar, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    private boolean onChangeViewModelRvVisibility(final ObservableField<Integer> ViewModelRvVisibility, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x40L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    protected void executeBindings() {
        // Local copy of the mask for this pass, so later changes do not alter which branches run.
        long dirtyFlags;
        // Reading and clearing in one locked step means a change arriving mid-pass sets a fresh
        // bit and causes another pass, instead of being wiped out by this one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int safeUnboxRvVisibility = 0;
        ObservableField<Integer> viewModelEmptyData = null;
        int safeUnboxEmptyData = 0;
        SwipeRefreshLayout.OnRefreshListener viewModelOnRefreshListener = null;
        ObservableField<Integer> viewModelPostButtonVisibility = null;
        Integer viewModelPostButtonVisibilityGet = null;
        BindingSnackbar viewModelSnackbarGet = null;
        Integer viewModelEmptyDataGet = null;
        ObservableField<Integer> viewModelMessageVisibility = null;
        Integer viewModelMessageVisibilityGet = null;
        ObservableBoolean viewModelIsRefreshing = null;
        Integer viewModelRvVisibilityGet = null;
        int safeUnboxPostButtonVisibility = 0;
        View.OnClickListener viewModelOnClickMessageAndroidViewViewOnClickListener = null;
        String viewModelMessageTextGet = null;
        View.OnClickListener viewModelOnClickAddAndroidViewViewOnClickListener = null;
        ObservableField<String> viewModelMessageText = null;
        boolean viewModelIsRefreshingGet = false;
        ObservableBindingSnackbar viewModelSnackbar = null;
        int safeUnboxMessageVisibility = 0;
        ObservableField<Integer> viewModelRvVisibility = null;
        final ConfessionShowFragmentViewModel viewModel = this.mViewModel;
        // 0x1FF covers all nine bits, so the reads are skipped only when nothing at all is dirty.
        if ((0x1FFL & dirtyFlags) != 0x0L) {
            // Example: after setViewModel the mask is 0x80, and 0x181 & 0x80 is nonzero, so
            // emptyData is re-read even though its own bit 0x1 is clear.
            if ((0x181L & dirtyFlags) != 0x0L) {
                if (viewModel != null) {
                    viewModelEmptyData = viewModel.emptyData;
                }
                // Runs even when the field is null, which drops the observer on the previous view
                // model's field when the model is cleared or replaced.
                this.updateRegistration(0, viewModelEmptyData);
                if (viewModelEmptyData != null) {
                    viewModelEmptyDataGet = viewModelEmptyData.get();
                }
                // A null Integer unboxes to 0, which is View.VISIBLE, so a missing view model or
                // value leaves the empty-data image visible.
                safeUnboxEmptyData = DynamicUtil.safeUnbox(viewModelEmptyDataGet);
            }
            // The listeners are plain fields, not observables, so they are refreshed only when the
            // view model changes. With a null view model they stay null, and the views' listeners
            // are cleared below.
            if ((0x180L & dirtyFlags) != 0x0L && viewModel != null) {
                viewModelOnRefreshListener = viewModel.onRefreshListener;
                OnClickListenerImpl viewModelOnClickMessageAndroidViewViewOnClickListener_;
                if (this.mViewModelOnClickMessageAndroidViewViewOnClickListener == null) {
                    viewModelOnClickMessageAndroidViewViewOnClickListener_ = (this.mViewModelOnClickMessageAndroidViewViewOnClickListener = new OnClickListenerImpl());
                }
                else {
                    viewModelOnClickMessageAndroidViewViewOnClickListener_ = this.mViewModelOnClickMessageAndroidViewViewOnClickListener;
                }
                // setValue returns null for a null model; here the model is non-null, so the
                // cached instance itself is returned.
                viewModelOnClickMessageAndroidViewViewOnClickListener = viewModelOnClickMessageAndroidViewViewOnClickListener_.setValue(viewModel);
                final OnClickListenerImpl1 viewModelOnClickAddAndroidViewViewOnClickListener_ = (this.mViewModelOnClickAddAndroidViewViewOnClickListener == null) ? (this.mViewModelOnClickAddAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : this.mViewModelOnClickAddAndroidViewViewOnClickListener;
                viewModelOnClickAddAndroidViewViewOnClickListener = viewModelOnClickAddAndroidViewViewOnClickListener_.setValue(viewModel);
            }
            if ((0x182L & dirtyFlags) != 0x0L) {
                if (viewModel != null) {
                    viewModelPostButtonVisibility = viewModel.postButtonVisibility;
                }
                this.updateRegistration(1, viewModelPostButtonVisibility);
                if (viewModelPostButtonVisibility != null) {
                    viewModelPostButtonVisibilityGet = viewModelPostButtonVisibility.get();
                }
                // As with emptyData, a null value yields 0 and the post button becomes visible.
                safeUnboxPostButtonVisibility = DynamicUtil.safeUnbox(viewModelPostButtonVisibilityGet);
            }
            if ((0x184L & dirtyFlags) != 0x0L) {
                if (viewModel != null) {
                    viewModelMessageVisibility = viewModel.messageVisibility;
                }
                this.updateRegistration(2, viewModelMessageVisibility);
                if (viewModelMessageVisibility != null) {
                    viewModelMessageVisibilityGet = viewModelMessageVisibility.get();
                }
                safeUnboxMessageVisibility = DynamicUtil.safeUnbox(viewModelMessageVisibilityGet);
            }
            if ((0x188L & dirtyFlags) != 0x0L) {
                if (viewModel != null) {
                    viewModelIsRefreshing = viewModel.isRefreshing;
                }
                // Slot 3 is an ObservableBoolean; if it is absent, the refreshing state defaults
                // to false.
                this.updateRegistration(3, viewModelIsRefreshing);
                if (viewModelIsRefreshing != null) {
                    viewModelIsRefreshingGet = viewModelIsRefreshing.get();
                }
            }
            if ((0x190L & dirtyFlags) != 0x0L) {
                if (viewModel != null) {
                    viewModelMessageText = viewModel.messageText;
                }
                // If messageText is null, a null string is passed to the text adapter below.
                this.updateRegistration(4, viewModelMessageText);
                if (viewModelMessageText != null) {
                    viewModelMessageTextGet = viewModelMessageText.get();
                }
            }
            if ((0x1A0L & dirtyFlags) != 0x0L) {
                if (viewModel != null) {
                    viewModelSnackbar = viewModel.snackbar;
                }
                // The snackbar value is read only when its own bit or the model bits are set, so
                // an unrelated change never re-shows an old snackbar.
                this.updateRegistration(5, viewModelSnackbar);
                if (viewModelSnackbar != null) {
                    viewModelSnackbarGet = viewModelSnackbar.get();
                }
            }
            if ((0x1C0L & dirtyFlags) != 0x0L) {
                if (viewModel != null) {
                    viewModelRvVisibility = viewModel.rvVisibility;
                }
                this.updateRegistration(6, viewModelRvVisibility);
                if (viewModelRvVisibility != null) {
                    viewModelRvVisibilityGet = viewModelRvVisibility.get();
                }
                // Example: rvVisibility holding 8 (View.GONE) unboxes to 8 and hides the list; a
                // null value gives 0 and shows it.
                safeUnboxRvVisibility = DynamicUtil.safeUnbox(viewModelRvVisibilityGet);
            }
        }
        // The apply phase repeats the read phase's masks, so every value applied was read in this
        // same pass rather than left at its default.
        if ((0x1A0L & dirtyFlags) != 0x0L) {
            SnackbarBindingAdapter.setSnackbar(this.mboundView0, viewModelSnackbarGet);
        }
        if ((0x190L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText((TextView)this.mboundView2, viewModelMessageTextGet);
        }
        if ((0x180L & dirtyFlags) != 0x0L) {
            // May receive null when the view model is null, which removes the click handler.
            this.postButton.setOnClickListener(viewModelOnClickAddAndroidViewViewOnClickListener);
            this.showNewMessage.setOnClickListener(viewModelOnClickMessageAndroidViewViewOnClickListener);
            // Installs only the forward refresh listener; the null argument means no reverse
            // update of isRefreshing from the widget.
            BindingConfigUtils.setOnRefreshListener(this.showRefresh, viewModelOnRefreshListener, (InverseBindingListener)null);
        }
        if ((0x182L & dirtyFlags) != 0x0L) {
            this.postButton.setVisibility(safeUnboxPostButtonVisibility);
        }
        if ((0x1C0L & dirtyFlags) != 0x0L) {
            this.rvConfessionShow.setVisibility(safeUnboxRvVisibility);
        }
        if ((0x184L & dirtyFlags) != 0x0L) {
            this.showNewMessage.setVisibility(safeUnboxMessageVisibility);
        }
        if ((0x188L & dirtyFlags) != 0x0L) {
            // Pushes the observed refreshing flag to the swipe layout through the project helper.
            BindingConfigUtils.setRefreshing(this.showRefresh, viewModelIsRefreshingGet);
        }
        if ((0x181L & dirtyFlags) != 0x0L) {
            this.wallEmptyData.setVisibility(safeUnboxEmptyData);
        }
    }
    
    @NonNull
    public static ConfessionShowFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent; the same holds for the other
        // single-argument factories.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ConfessionShowFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding created for it, attaching to
        // root only when attachToRoot is true.
        return (ConfessionShowFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.confession_show_fragment, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ConfessionShowFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ConfessionShowFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates and binds through bind.
        return bind(inflater.inflate(R.layout.confession_show_fragment, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static ConfessionShowFragmentBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ConfessionShowFragmentBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, or one with no tag,
        // throws before a binding is built.
        if (!"layout/confession_show_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConfessionShowFragmentBinding(bindingComponent, view);
    }
    
    static {
        // No included layouts. The five ids below are the views with no binding expressions,
        // mapped to the slots the constructor reads as plain fields.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.confession_show_toolbar, 7);
        ConfessionShowFragmentBinding.sViewsWithIds.put(R.id.change_page, 8);
        ConfessionShowFragmentBinding.sViewsWithIds.put(R.id.show_avatar_1, 9);
        ConfessionShowFragmentBinding.sViewsWithIds.put(R.id.show_avatar_2, 10);
        ConfessionShowFragmentBinding.sViewsWithIds.put(R.id.show_avatar_3, 11);
    }
    
    /**
     * Forwards clicks on the new-message bar to the view model held in value.
     */
    public static class OnClickListenerImpl implements View.OnClickListener
    {
        private ConfessionShowFragmentViewModel value;
        
        public OnClickListenerImpl setValue(final ConfessionShowFragmentViewModel value) {
            this.value = value;
            // Returning null for a null model means the view gets no listener, rather than one
            // that would call a null value.
            return (value == null) ? null : this;
        }
        
        @Override
        public void onClick(final View arg0) {
            // value is non-null whenever this instance was handed to a view, since setValue
            // returns null otherwise.
            this.value.onClickMessage(arg0);
        }
    }
    
    /**
     * Same pattern as OnClickListenerImpl, but forwards clicks on the post button to onClickAdd.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener
    {
        private ConfessionShowFragmentViewModel value;
        
        public OnClickListenerImpl1 setValue(final ConfessionShowFragmentViewModel value) {
            this.value = value;
            // A null model yields null, so the post button is left without a listener.
            return (value == null) ? null : this;
        }
        
        @Override
        public void onClick(final View arg0) {
            // Delegates the click, with the clicked view, to the current view model.
            this.value.onClickAdd(arg0);
        }
    }
}
