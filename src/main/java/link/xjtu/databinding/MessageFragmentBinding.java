/*
 * Binds the message_fragment layout to a MessageFragmentViewModel and a BaseReplyItem. It finds a
 * swipe-refresh container, an image, a reply container holding an included reply view, and a
 * recycler view, then keeps their visibility, refresh state, refresh listener and reply item in
 * step with those inputs. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the views whose bits are set. Each pass ends by running the included reply binding.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import link.xjtu.R;
import link.xjtu.core.util.BindingConfigUtils;
import link.xjtu.core.view.BaseReplyView.BaseReplyItem;
import link.xjtu.message.viewmodel.MessageFragmentViewModel;

public class MessageFragmentBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Six views are mapped; the view at index 4 hosts the included core_reply_view layout, and its
    // binding is stored at index 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(4, new String[]{"core_reply_view"}, new int[]{5}, new int[]{R.layout.core_reply_view
    });
    // No view is located by id alone; every mapped view is found through its tag.
    sViewsWithIds = null;
  }

  public final SwipeRefreshLayout confessionHistoryRefresh;
  private final RelativeLayout mboundView0;
  private final ImageView mboundView3;
  private final RelativeLayout mboundView4;
  public final CoreReplyViewBinding messageReplyView;
  public final RecyclerView rvConfessionMessage;
  private BaseReplyItem mReplyContent;
  private MessageFragmentViewModel mViewModel;
  /**
   * Holds one bit per input, as listed in the mapping at the end of the class. Starting at -1
   * marks everything dirty. invalidateAll replaces that with 0x80, which every mask in
   * executeBindings includes.
   */
  private long mDirtyFlags = -1L;

  public MessageFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // 5 is the number of local observed fields, ids 0 to 4, that onFieldChange dispatches on.
    super(bindingComponent, root, 5);
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.confessionHistoryRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
    // Clears the tag that mapBindings used to find this view.
    this.confessionHistoryRefresh.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.messageReplyView = (link.xjtu.databinding.CoreReplyViewBinding) bindings[5];
    // Registers the included reply binding as a child of this one.
    setContainedBinding(this.messageReplyView);
    this.rvConfessionMessage = (android.support.v7.widget.RecyclerView) bindings[2];
    this.rvConfessionMessage.setTag(null);
    // Ties this binding to the root view so DataBindingUtil can look it up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x80L;
    }
    // The included binding keeps its own dirty flags, so it is invalidated separately.
    messageReplyView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here, even when this binding's own
    // flags are clear.
    if (messageReplyView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // The ids must match the ones passed to notifyPropertyChanged in the setters below. An unknown
    // id returns false, meaning the variable is not part of this layout.
    switch (variableId) {
      case 6:
        setReplyContent((link.xjtu.core.view.BaseReplyView.BaseReplyItem) variable);
        break;
      case 9:
        setViewModel((link.xjtu.message.viewmodel.MessageFragmentViewModel) variable);
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  public void setReplyContent(BaseReplyItem replyContent) {
    this.mReplyContent = replyContent;
    synchronized (this) {
      // 0x20 appears only in the masks 0xa0 and 0xff-style invalidation, so a new reply item
      // re-runs just setReplyItem on the next pass.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  public BaseReplyItem getReplyContent() {
    return mReplyContent;
  }

  public void setViewModel(MessageFragmentViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x40 is in every view-model mask. Example: dirty 0x40 passes the 0xde test, so all four
      // observables are re-read and re-registered and the refresh listener is re-fetched, while
      // the 0xa0 reply-item branch is skipped.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  public MessageFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id given to updateRegistration in executeBindings. A change in any other
    // field returns false, which requests no rebind.
    switch (localFieldId) {
      case 0:
        return onChangeMessageReplyView((link.xjtu.databinding.CoreReplyViewBinding) object, fieldId);
      case 1:
        return onChangeViewModelEmptyDataVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 2:
        return onChangeViewModelReplyVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 3:
        return onChangeViewModelIsRefreshing((android.databinding.ObservableBoolean) object, fieldId);
      case 4:
        return onChangeViewModelRvVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeMessageReplyView(link.xjtu.databinding.CoreReplyViewBinding MessageReplyView, int fieldId) {
    switch (fieldId) {
      // fieldId 0 signals that the whole observed object changed; notifications for other property
      // ids are ignored.
      case 0:
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  private boolean onChangeViewModelEmptyDataVisibility(
      ObservableField<java.lang.Integer> ViewModelEmptyDataVisibility, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  private boolean onChangeViewModelReplyVisibility(
      ObservableField<java.lang.Integer> ViewModelReplyVisibility, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }

  private boolean onChangeViewModelIsRefreshing(
      ObservableBoolean ViewModelIsRefreshing, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized (this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }

  private boolean onChangeViewModelRvVisibility(
      ObservableField<java.lang.Integer> ViewModelRvVisibility, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized (this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are snapshotted and cleared under the lock. A change that arrives during this pass
    // sets fresh bits and schedules another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer viewModelEmptyDataVisibilityGet = null;
    int viewModelEmptyDataVisibilityUnboxed = 0;
    android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener viewModelOnRefreshListener = null;
    java.lang.Integer viewModelReplyVisibilityGet = null;
    boolean viewModelIsRefreshingGet = false;
    int viewModelReplyVisibilityUnboxed = 0;
    link.xjtu.core.view.BaseReplyView.BaseReplyItem replyContent = mReplyContent;
    java.lang.Integer viewModelRvVisibilityGet = null;
    ObservableField<java.lang.Integer> viewModelEmptyDataVisibility = null;
    ObservableBoolean viewModelIsRefreshing = null;
    ObservableField<java.lang.Integer> viewModelRvVisibility = null;
    int viewModelRvVisibilityUnboxed = 0;
    link.xjtu.message.viewmodel.MessageFragmentViewModel viewModel = mViewModel;
    ObservableField<java.lang.Integer> viewModelReplyVisibility = null;

    // 0xde is the union of the view-model bits (0x2, 0x4, 0x8, 0x10, 0x40) and 0x80, so this block
    // is skipped when only the reply item or the included view changed.
    if ((dirtyFlags & 0xdeL) != 0) {
      if ((dirtyFlags & 0xc2L) != 0) {
        if (viewModel != null) {
          viewModelEmptyDataVisibility = viewModel.emptyDataVisibility;
        }
        // Re-registering moves the listener to the current field. With a null view model the field
        // stays null and the old registration is dropped.
        updateRegistration(1, viewModelEmptyDataVisibility);
        if (viewModelEmptyDataVisibility != null) {
          viewModelEmptyDataVisibilityGet = viewModelEmptyDataVisibility.get();
        }
        // safeUnbox turns a null Integer into 0, so a missing model or value yields visibility 0
        // (View.VISIBLE).
        viewModelEmptyDataVisibilityUnboxed = DynamicUtil.safeUnbox(viewModelEmptyDataVisibilityGet);
      }
      // The refresh listener is a plain field rather than an observable, so it is re-read only
      // when the model is replaced or everything is invalidated.
      if ((dirtyFlags & 0xc0L) != 0) {
        if (viewModel != null) {
          viewModelOnRefreshListener = viewModel.onRefreshListener;
        }
      }
      if ((dirtyFlags & 0xc4L) != 0) {
        if (viewModel != null) {
          viewModelReplyVisibility = viewModel.replyVisibility;
        }
        updateRegistration(2, viewModelReplyVisibility);
        if (viewModelReplyVisibility != null) {
          viewModelReplyVisibilityGet = viewModelReplyVisibility.get();
        }
        viewModelReplyVisibilityUnboxed = DynamicUtil.safeUnbox(viewModelReplyVisibilityGet);
      }
      if ((dirtyFlags & 0xc8L) != 0) {
        if (viewModel != null) {
          viewModelIsRefreshing = viewModel.isRefreshing;
        }
        // With no model, viewModelIsRefreshingGet keeps its default of false, which stops the
        // refresh indicator.
        updateRegistration(3, viewModelIsRefreshing);
        if (viewModelIsRefreshing != null) {
          viewModelIsRefreshingGet = viewModelIsRefreshing.get();
        }
      }
      if ((dirtyFlags & 0xd0L) != 0) {
        if (viewModel != null) {
          viewModelRvVisibility = viewModel.rvVisibility;
        }
        updateRegistration(4, viewModelRvVisibility);
        if (viewModelRvVisibility != null) {
          viewModelRvVisibilityGet = viewModelRvVisibility.get();
        }
        viewModelRvVisibilityUnboxed = DynamicUtil.safeUnbox(viewModelRvVisibilityGet);
      }
    }
    // The apply phase uses the same masks as the read phase, so each view is touched only when one
    // of its inputs is dirty.
    if ((dirtyFlags & 0xc8L) != 0) {
      BindingConfigUtils.setRefreshing(this.confessionHistoryRefresh, viewModelIsRefreshingGet);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
      // No inverse listener is passed, so refresh state flows only from the model to the view.
      BindingConfigUtils.setOnRefreshListener(this.confessionHistoryRefresh, viewModelOnRefreshListener, (InverseBindingListener) null);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      this.mboundView3.setVisibility(viewModelEmptyDataVisibilityUnboxed);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
      this.mboundView4.setVisibility(viewModelReplyVisibilityUnboxed);
    }
    // Example: after setReplyContent alone, dirty is 0x20, so 0x20 & 0xa0 is non-zero and only
    // this branch runs.
    if ((dirtyFlags & 0xa0L) != 0) {
      this.messageReplyView.setReplyItem(replyContent);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
      this.rvConfessionMessage.setVisibility(viewModelRvVisibilityUnboxed);
    }
    // Runs after setReplyItem so the included binding applies the new item within the same pass.
    executeBindingsOn(messageReplyView);
  }

  public static MessageFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static MessageFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<MessageFragmentBinding>inflate(inflater, link.xjtu.R.layout.message_fragment, root, attachToRoot, bindingComponent);
  }
  public static MessageFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static MessageFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, then binds the resulting view.
    return bind(inflater.inflate(link.xjtu.R.layout.message_fragment, null, false), bindingComponent);
  }
  public static MessageFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static MessageFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root must carry the layout tag set for message_fragment. A view from any other layout
    // raises a RuntimeException that includes its actual tag.
    if (!"layout/message_fragment_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MessageFragmentBinding(bindingComponent, view);
  }
/* flag mapping
    flag 0 (0x1L): messageReplyView
    flag 1 (0x2L): viewModel.emptyDataVisibility
    flag 2 (0x4L): viewModel.replyVisibility
    flag 3 (0x8L): viewModel.isRefreshing
    flag 4 (0x10L): viewModel.rvVisibility
    flag 5 (0x20L): replyContent
    flag 6 (0x40L): viewModel
    flag 7 (0x80L): null
  flag mapping end*/
}
