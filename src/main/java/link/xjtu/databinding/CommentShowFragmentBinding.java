/*
 * Connects the views of the comment_show_fragment layout to a CommentShowFragmentViewModel. It
 * pushes the view model's observable fields into those views and carries text and check-box edits
 * back into the view model. The constructor resolves every view from the inflated tree, then
 * invalidateAll and setViewModel set bits in mDirtyFlags and request a rebind. Observables report
 * changes through onFieldChange, which sets one bit per field; executeBindings takes and clears
 * those bits, rereads the matching observables, re-registers on them and writes the results into
 * views. The static inflate and bind factories create instances, and bind refuses a root view
 * whose tag does not name this layout.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import link.xjtu.R;

/**
 * One instance belongs to one inflated view tree. Its state is mDirtyFlags, which records which
 * view-model values need rereading, plus the current view model and four lazily created
 * click-listener adapters. All writes to mDirtyFlags happen inside synchronized(this), so
 * observable callbacks on any thread can mark work while executeBindings reads and clears it
 * atomically.
 */
public class CommentShowFragmentBinding extends ViewDataBinding    {

    /**
     * Null because this layout pulls in no included layouts that need their own binding objects,
     * so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots in the bindings array built by the constructor. Each id listed
     * here is located by id rather than by a binding tag, which is why those views (slots 17 to
     * 28) are assigned in the constructor without a setTag(null) call.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 17 to 28 follow on from slots 0 to 16 used by tagged views, giving 29 slots in
        // total, the size passed to mapBindings in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_show_toolbar, 17);
        sViewsWithIds.put(R.id.accepted, 18);
        sViewsWithIds.put(R.id.hot, 19);
        sViewsWithIds.put(R.id.tag, 20);
        sViewsWithIds.put(R.id.action_divider, 21);
        sViewsWithIds.put(R.id.like_avatar_1, 22);
        sViewsWithIds.put(R.id.like_avatar_2, 23);
        sViewsWithIds.put(R.id.like_avatar_3, 24);
        sViewsWithIds.put(R.id.rv_comment_show, 25);
        sViewsWithIds.put(R.id.edit_area, 26);
        sViewsWithIds.put(R.id.sercret_text, 27);
        sViewsWithIds.put(R.id.edit_comment, 28);
    }
    // views
    @NonNull
    public final android.widget.TextView accepted;
    @NonNull
    public final android.view.View actionDivider;
    @NonNull
    public final android.support.v7.widget.Toolbar commentShowToolbar;
    @NonNull
    public final android.widget.ImageButton commentSubmit;
    @NonNull
    public final android.widget.RelativeLayout confessionItem;
    @NonNull
    public final android.widget.TextView content;
    @NonNull
    public final android.widget.EditText createComment;
    @NonNull
    public final android.widget.LinearLayout editArea;
    @NonNull
    public final android.widget.CheckBox editCheckBox;
    @NonNull
    public final android.widget.LinearLayout editComment;
    @NonNull
    public final android.widget.ImageView hot;
    @NonNull
    public final cn.carbs.android.avatarimageview.library.AvatarImageView likeAvatar1;
    @NonNull
    public final cn.carbs.android.avatarimageview.library.AvatarImageView likeAvatar2;
    @NonNull
    public final cn.carbs.android.avatarimageview.library.AvatarImageView likeAvatar3;
    @NonNull
    public final android.widget.ImageButton likeButton;
    @NonNull
    public final android.widget.TextView likeNumber;
    @NonNull
    public final android.widget.LinearLayout likeView;
    /**
     * Root of the layout, slot 0. executeBindings attaches the view model's snackbar to it, so the
     * snackbar is anchored on the whole screen.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Receives viewModel.likeText in executeBindings; kept private because nothing outside this
     * class touches it.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Its visibility follows viewModel.emptyViewVisibility; a null value unboxes to 0, which is
     * View.VISIBLE, so the view shows when the field holds nothing.
     */
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    public final android.widget.TextView readCount;
    @NonNull
    public final android.widget.ImageButton referButton;
    @NonNull
    public final android.widget.TextView referName;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvCommentShow;
    @NonNull
    public final android.widget.TextView sercretText;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout showRefresh;
    @NonNull
    public final android.widget.TextView tag;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Nullable
    private link.xjtu.wall.viewmodel.CommentShowFragmentViewModel mViewModel;
    /**
     * Cached adapter for viewModel::onSubmit, created on the first rebind that has a non-null view
     * model and reused afterwards by calling setValue with the current view model. The three
     * fields below follow the same pattern for referStudent, like and removeRefer.
     */
    @Nullable
    private OnClickListenerImpl mViewModelOnSubmitAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelReferStudentAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelLikeAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mViewModelRemoveReferAndroidViewViewOnClickListener;
    /**
     * Two-way half of the comment text binding: executeBindings installs it as the EditText's text
     * watcher, and each edit copies the EditText's current text into viewModel.editText. Setting
     * that field makes it notify, which marks flag 0x100 and leads to a rebind that writes the
     * same text back.
     */
    private android.databinding.InverseBindingListener createCommentTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.editText.set
            //         is viewModel.editText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(createComment);
            // localize variables for thread safety
            // viewModel.editText
            android.databinding.ObservableField<java.lang.String> viewModelEditText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            link.xjtu.wall.viewmodel.CommentShowFragmentViewModel viewModel = mViewModel;
            // viewModel.editText != null
            boolean viewModelEditTextJavaLangObjectNull = false;



            // The view model is read once into a local and null-checked, so the edit is silently
            // dropped when no view model is set or its editText field is null.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEditText = viewModel.editText;

                viewModelEditTextJavaLangObjectNull = (viewModelEditText) != (null);
                if (viewModelEditTextJavaLangObjectNull) {




                    // Writing through the ObservableField notifies its listeners, including this
                    // binding's registration in slot 8, so the write can trigger a rebind of
                    // createComment.
                    viewModelEditText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way half of the check-box binding: executeBindings registers it with
     * CompoundButtonBindingAdapter, and every toggle stores the new checked state into
     * viewModel.checked.
     */
    private android.databinding.InverseBindingListener editCheckBoxCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.checked.set
            //         is viewModel.checked.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = editCheckBox.isChecked();
            // localize variables for thread safety
            // viewModel.checked
            android.databinding.ObservableField<java.lang.Boolean> viewModelChecked = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.checked != null
            boolean viewModelCheckedJavaLangObjectNull = false;
            // viewModel
            link.xjtu.wall.viewmodel.CommentShowFragmentViewModel viewModel = mViewModel;



            // As with the text listener, nothing is stored when the view model or its checked
            // field is null; the toggle stays only on the widget.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelChecked = viewModel.checked;

                viewModelCheckedJavaLangObjectNull = (viewModelChecked) != (null);
                if (viewModelCheckedJavaLangObjectNull) {




                    // The primitive boolean is autoboxed into the ObservableField<Boolean>; this
                    // set notifies slot 10, which marks flag 0x400 so the next pass calls
                    // setChecked with the same value.
                    viewModelChecked.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Builds the binding over an already inflated root view. It must receive the root of
     * comment_show_fragment; the static bind method checks this before calling it.
     */
    public CommentShowFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the number of observable registration slots, 0 to 14, that executeBindings later
        // fills through updateRegistration and that onFieldChange switches on.
        super(bindingComponent, root, 15);
        // mapBindings walks the tree once and fills a 29-entry array: tagged views land at their
        // tag index, and views listed in sViewsWithIds land at the slot mapped to their id.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.accepted = (android.widget.TextView) bindings[18];
        this.actionDivider = (android.view.View) bindings[21];
        this.commentShowToolbar = (android.support.v7.widget.Toolbar) bindings[17];
        this.commentSubmit = (android.widget.ImageButton) bindings[16];
        // Views that were found through a binding tag get that tag cleared here, so the tag is
        // free for other code; views reached by id (for example accepted or hot) keep theirs.
        this.commentSubmit.setTag(null);
        this.confessionItem = (android.widget.RelativeLayout) bindings[2];
        this.confessionItem.setTag(null);
        this.content = (android.widget.TextView) bindings[4];
        this.content.setTag(null);
        this.createComment = (android.widget.EditText) bindings[15];
        this.createComment.setTag(null);
        this.editArea = (android.widget.LinearLayout) bindings[26];
        this.editCheckBox = (android.widget.CheckBox) bindings[14];
        this.editCheckBox.setTag(null);
        this.editComment = (android.widget.LinearLayout) bindings[28];
        this.hot = (android.widget.ImageView) bindings[19];
        this.likeAvatar1 = (cn.carbs.android.avatarimageview.library.AvatarImageView) bindings[22];
        this.likeAvatar2 = (cn.carbs.android.avatarimageview.library.AvatarImageView) bindings[23];
        this.likeAvatar3 = (cn.carbs.android.avatarimageview.library.AvatarImageView) bindings[24];
        this.likeButton = (android.widget.ImageButton) bindings[9];
        this.likeButton.setTag(null);
        this.likeNumber = (android.widget.TextView) bindings[6];
        this.likeNumber.setTag(null);
        this.likeView = (android.widget.LinearLayout) bindings[10];
        this.likeView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.readCount = (android.widget.TextView) bindings[5];
        this.readCount.setTag(null);
        this.referButton = (android.widget.ImageButton) bindings[8];
        this.referButton.setTag(null);
        this.referName = (android.widget.TextView) bindings[3];
        this.referName.setTag(null);
        this.rvCommentShow = (android.support.v7.widget.RecyclerView) bindings[25];
        this.sercretText = (android.widget.TextView) bindings[27];
        this.showRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.showRefresh.setTag(null);
        this.tag = (android.widget.TextView) bindings[20];
        this.time = (android.widget.TextView) bindings[7];
        this.time.setTag(null);
        this.title = (android.widget.TextView) bindings[12];
        this.title.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up again from
        // that view.
        setRootTag(root);
        // Marks the initial pass as pending. The first executeBindings therefore installs the
        // inverse listeners and reads every observable, even if setViewModel is never called.
        invalidateAll();
    }

    /**
     * Sets the dirty bits to exactly 0x10000, discarding any other pending bits. That bit alone is
     * enough: every section mask in executeBindings includes 0x10000, so the next pass rereads
     * every value and reinstalls the inverse listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame collapse into one pass.
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is still set, meaning some view still shows an outdated value
     * until executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point used by code that sets layout variables by id. Only id 9 is accepted and
     * routed to setViewModel; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 9 :
                setViewModel((link.xjtu.wall.viewmodel.CommentShowFragmentViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Replaces the view model without clearing the registrations on the old one's observables;
     * those are swapped out during the next executeBindings, when each section calls
     * updateRegistration with the new object's fields.
     */
    public void setViewModel(@Nullable link.xjtu.wall.viewmodel.CommentShowFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8000 lies in every section mask (0x18001, 0x18002 and so on), so a new view
            // model causes every value and every click listener to be reread on the next pass.
            mDirtyFlags |= 0x8000L;
        }
        // Notifies anyone observing this binding that variable 9 changed, before the rebind
        // actually runs.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public link.xjtu.wall.viewmodel.CommentShowFragmentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called when an observable registered through updateRegistration reports a change.
     * localFieldId is the slot number that executeBindings gave that observable, and the switch
     * sends it to the handler that sets the matching dirty bit. Unknown slots return false, so no
     * rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLikeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLikeViewVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelHintText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelReferStudentVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelReadText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTimeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelReferName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelConfessionContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelEditText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelIsRefreshing((android.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelChecked((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelFullViewVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelLikeCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelSnackbar((com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar) object, fieldId);
            case 14 :
                return onChangeViewModelEmptyViewVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers reacts only to field id 0, which is what an ObservableField reports
     * when its whole value is set. It marks its single bit, here 0x1 for likeText, and returns
     * true so the base class schedules a rebind. Any other field id is ignored and returns false.
     */
    private boolean onChangeViewModelLikeText(android.databinding.ObservableField<java.lang.String> ViewModelLikeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLikeViewVisibility(android.databinding.ObservableField<java.lang.Integer> ViewModelLikeViewVisibility, int fieldId) {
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
    private boolean onChangeViewModelHintText(android.databinding.ObservableField<java.lang.String> ViewModelHintText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelReferStudentVisibility(android.databinding.ObservableField<java.lang.Integer> ViewModelReferStudentVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelReadText(android.databinding.ObservableField<java.lang.String> ViewModelReadText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTimeText(android.databinding.ObservableField<java.lang.String> ViewModelTimeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelReferName(android.databinding.ObservableField<java.lang.String> ViewModelReferName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelConfessionContent(android.databinding.ObservableField<java.lang.String> ViewModelConfessionContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEditText(android.databinding.ObservableField<java.lang.String> ViewModelEditText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for an ObservableBoolean; a change marks bit 0x200, which makes executeBindings
     * reread isRefreshing and call setRefreshing on the SwipeRefreshLayout.
     */
    private boolean onChangeViewModelIsRefreshing(android.databinding.ObservableBoolean ViewModelIsRefreshing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelChecked(android.databinding.ObservableField<java.lang.Boolean> ViewModelChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFullViewVisibility(android.databinding.ObservableField<java.lang.Integer> ViewModelFullViewVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLikeCount(android.databinding.ObservableField<java.lang.String> ViewModelLikeCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A new snackbar value marks bit 0x2000; the mask 0x1a000 then rereads the snackbar and passes
     * it to SnackbarBindingAdapter with the root view.
     */
    private boolean onChangeViewModelSnackbar(com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEmptyViewVisibility(android.databinding.ObservableField<java.lang.Integer> ViewModelEmptyViewVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs one binding pass. It first computes every needed value into locals and then writes them
     * into views. Each value is gated by a mask made of its own field bit plus 0x8000 (view model
     * replaced) and 0x10000 (full invalidation). For example, if only likeCount changes,
     * dirtyFlags is 0x1000, so only the 0x19000 section runs and only likeNumber gets new text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives while this
        // pass is still running sets a fresh bit, which is handled by the next pass rather than
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.likeViewVisibility.get()
        java.lang.Integer viewModelLikeViewVisibilityGet = null;
        // viewModel.hintText != null
        boolean viewModelHintTextJavaLangObjectNull = false;
        // viewModel.likeText.get()
        java.lang.String viewModelLikeTextGet = null;
        // viewModel.confessionContent
        android.databinding.ObservableField<java.lang.String> viewModelConfessionContent = null;
        // viewModel.confessionContent.get()
        java.lang.String viewModelConfessionContentGet = null;
        // viewModel.editText
        android.databinding.ObservableField<java.lang.String> viewModelEditText = null;
        // viewModel.timeText.get()
        java.lang.String viewModelTimeTextGet = null;
        // viewModel.hintText
        android.databinding.ObservableField<java.lang.String> viewModelHintText = null;
        // viewModel.referName.get()
        java.lang.String viewModelReferNameGet = null;
        // viewModel.editText.get()
        java.lang.String viewModelEditTextGet = null;
        // viewModel.isRefreshing
        android.databinding.ObservableBoolean viewModelIsRefreshing = null;
        // viewModel.fullViewVisibility != null
        boolean viewModelFullViewVisibilityJavaLangObjectNull = false;
        // viewModel.editText != null
        boolean viewModelEditTextJavaLangObjectNull = false;
        // viewModel.referStudentVisibility.get()
        java.lang.Integer viewModelReferStudentVisibilityGet = null;
        // viewModel.timeText != null
        boolean viewModelTimeTextJavaLangObjectNull = false;
        // viewModel.emptyViewVisibility.get()
        java.lang.Integer viewModelEmptyViewVisibilityGet = null;
        // viewModel.readText != null
        boolean viewModelReadTextJavaLangObjectNull = false;
        // viewModel.readText
        android.databinding.ObservableField<java.lang.String> viewModelReadText = null;
        // viewModel.referStudentVisibility != null
        boolean viewModelReferStudentVisibilityJavaLangObjectNull = false;
        // viewModel.snackbar != null
        boolean viewModelSnackbarJavaLangObjectNull = false;
        // viewModel.timeText
        android.databinding.ObservableField<java.lang.String> viewModelTimeText = null;
        // viewModel.checked != null
        boolean viewModelCheckedJavaLangObjectNull = false;
        // viewModel.likeViewVisibility != null
        boolean viewModelLikeViewVisibilityJavaLangObjectNull = false;
        // viewModel.isRefreshing != null
        boolean viewModelIsRefreshingJavaLangObjectNull = false;
        // viewModel::referStudent
        android.view.View.OnClickListener viewModelReferStudentAndroidViewViewOnClickListener = null;
        // viewModel.referName != null
        boolean viewModelReferNameJavaLangObjectNull = false;
        // viewModel.referName
        android.databinding.ObservableField<java.lang.String> viewModelReferName = null;
        // viewModel.likeViewVisibility
        android.databinding.ObservableField<java.lang.Integer> viewModelLikeViewVisibility = null;
        // viewModel::onSubmit
        android.view.View.OnClickListener viewModelOnSubmitAndroidViewViewOnClickListener = null;
        // viewModel.confessionContent != null
        boolean viewModelConfessionContentJavaLangObjectNull = false;
        // viewModel::like
        android.view.View.OnClickListener viewModelLikeAndroidViewViewOnClickListener = null;
        // viewModel.readText.get()
        java.lang.String viewModelReadTextGet = null;
        // viewModel.referStudentVisibility
        android.databinding.ObservableField<java.lang.Integer> viewModelReferStudentVisibility = null;
        // viewModel.onRefreshListener
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener viewModelOnRefreshListener = null;
        // viewModel.checked
        android.databinding.ObservableField<java.lang.Boolean> viewModelChecked = null;
        // viewModel.hintText.get()
        java.lang.String viewModelHintTextGet = null;
        // DynamicUtil.safeUnbox(viewModel.likeViewVisibility.get())
        int androidDatabindingDynamicUtilSafeUnboxViewModelLikeViewVisibilityGet = 0;
        // viewModel::removeRefer
        android.view.View.OnClickListener viewModelRemoveReferAndroidViewViewOnClickListener = null;
        // viewModel.fullViewVisibility.get()
        java.lang.Integer viewModelFullViewVisibilityGet = null;
        // viewModel.snackbar
        com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar viewModelSnackbar = null;
        // viewModel.snackbar.get()
        com.github.pelrifen.bindingsnackbar.BindingSnackbar viewModelSnackbarGet = null;
        // viewModel.likeCount
        android.databinding.ObservableField<java.lang.String> viewModelLikeCount = null;
        // viewModel.likeCount != null
        boolean viewModelLikeCountJavaLangObjectNull = false;
        // viewModel.fullViewVisibility
        android.databinding.ObservableField<java.lang.Integer> viewModelFullViewVisibility = null;
        // viewModel.likeText
        android.databinding.ObservableField<java.lang.String> viewModelLikeText = null;
        // viewModel.likeCount.get()
        java.lang.String viewModelLikeCountGet = null;
        // viewModel.commentEditTextWatcher
        android.text.TextWatcher viewModelCommentEditTextWatcher = null;
        // DynamicUtil.safeUnbox(viewModel.emptyViewVisibility.get())
        int androidDatabindingDynamicUtilSafeUnboxViewModelEmptyViewVisibilityGet = 0;
        // DynamicUtil.safeUnbox(viewModel.referStudentVisibility.get())
        int androidDatabindingDynamicUtilSafeUnboxViewModelReferStudentVisibilityGet = 0;
        // DynamicUtil.safeUnbox(viewModel.fullViewVisibility.get())
        int androidDatabindingDynamicUtilSafeUnboxViewModelFullViewVisibilityGet = 0;
        // viewModel
        link.xjtu.wall.viewmodel.CommentShowFragmentViewModel viewModel = mViewModel;
        // viewModel.emptyViewVisibility != null
        boolean viewModelEmptyViewVisibilityJavaLangObjectNull = false;
        // viewModel.emptyViewVisibility
        android.databinding.ObservableField<java.lang.Integer> viewModelEmptyViewVisibility = null;
        // viewModel.likeText != null
        boolean viewModelLikeTextJavaLangObjectNull = false;
        // viewModel.isRefreshing.get()
        boolean viewModelIsRefreshingGet = false;
        // viewModel.checked.get()
        java.lang.Boolean viewModelCheckedGet = null;
        // DynamicUtil.safeUnbox(viewModel.checked.get())
        boolean androidDatabindingDynamicUtilSafeUnboxViewModelCheckedGet = false;

        // 0x1ffff covers all 17 flags, so this read phase is skipped entirely when nothing is
        // dirty.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // 0x18001 is flag 0 (likeText) plus 0x8000 and 0x10000. The section runs when likeText
            // reported a change, when the view model was replaced, or on full invalidation.
            if ((dirtyFlags & 0x18001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.likeText
                        viewModelLikeText = viewModel.likeText;
                    }

                    // Registers slot 0 on the current likeText object, dropping any earlier
                    // registration. Later sets on it then reach onFieldChange; passing null when
                    // the view model is absent leaves the slot unregistered.
                    updateRegistration(0, viewModelLikeText);


                    // read viewModel.likeText != null
                    viewModelLikeTextJavaLangObjectNull = (viewModelLikeText) != (null);
                // Repeats the outer test, so inside the section it always holds; the get() is
                // guarded only by the null check on the field.
                if((dirtyFlags & 0x18001L) != 0) {
                    if(viewModelLikeTextJavaLangObjectNull) {
                            // read viewModel.likeText.get()
                            viewModelLikeTextGet = viewModelLikeText.get();
                    }
                }
            }
            // Visibility values are stored as Integer; safeUnbox below turns a null field or null
            // value into 0, which is View.VISIBLE, so the like view is shown by default.
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.likeViewVisibility
                        viewModelLikeViewVisibility = viewModel.likeViewVisibility;
                    }

                    updateRegistration(1, viewModelLikeViewVisibility);


                    // read viewModel.likeViewVisibility != null
                    viewModelLikeViewVisibilityJavaLangObjectNull = (viewModelLikeViewVisibility) != (null);
                if((dirtyFlags & 0x18002L) != 0) {
                    if(viewModelLikeViewVisibilityJavaLangObjectNull) {
                            // read viewModel.likeViewVisibility.get()
                            viewModelLikeViewVisibilityGet = viewModelLikeViewVisibility.get();
                    }
                }


                    // read DynamicUtil.safeUnbox(viewModel.likeViewVisibility.get())
                    androidDatabindingDynamicUtilSafeUnboxViewModelLikeViewVisibilityGet = android.databinding.DynamicUtil.safeUnbox(viewModelLikeViewVisibilityGet);
            }
            if ((dirtyFlags & 0x18004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hintText
                        viewModelHintText = viewModel.hintText;
                    }

                    updateRegistration(2, viewModelHintText);


                    // read viewModel.hintText != null
                    viewModelHintTextJavaLangObjectNull = (viewModelHintText) != (null);
                if((dirtyFlags & 0x18004L) != 0) {
                    if(viewModelHintTextJavaLangObjectNull) {
                            // read viewModel.hintText.get()
                            viewModelHintTextGet = viewModelHintText.get();
                    }
                }
            }
            // Runs only on view model replacement or full invalidation (0x18000), since the
            // refresh listener, text watcher and click handlers are plain fields or method
            // references with no change notification of their own. When the view model is null
            // every local here stays null, and the views later receive null listeners.
            if ((dirtyFlags & 0x18000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onRefreshListener
                        viewModelOnRefreshListener = viewModel.onRefreshListener;
                    }


                    // Reuses one adapter object across passes, creating it only the first time it
                    // is needed; setValue points it at the current view model and returns the
                    // adapter itself.
                    if (viewModel != null) {
                        // read viewModel::onSubmit
                        viewModelOnSubmitAndroidViewViewOnClickListener = (((mViewModelOnSubmitAndroidViewViewOnClickListener == null) ? (mViewModelOnSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnSubmitAndroidViewViewOnClickListener).setValue(viewModel));
                    }


                    // The text watcher is fetched through a getter, unlike the other values, which
                    // are read straight from fields.
                    if (viewModel != null) {
                        // read viewModel.commentEditTextWatcher
                        viewModelCommentEditTextWatcher = viewModel.getCommentEditTextWatcher();
                    }


                    if (viewModel != null) {
                        // read viewModel::referStudent
                        viewModelReferStudentAndroidViewViewOnClickListener = (((mViewModelReferStudentAndroidViewViewOnClickListener == null) ? (mViewModelReferStudentAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelReferStudentAndroidViewViewOnClickListener).setValue(viewModel));
                    }


                    if (viewModel != null) {
                        // read viewModel::like
                        viewModelLikeAndroidViewViewOnClickListener = (((mViewModelLikeAndroidViewViewOnClickListener == null) ? (mViewModelLikeAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelLikeAndroidViewViewOnClickListener).setValue(viewModel));
                    }


                    if (viewModel != null) {
                        // read viewModel::removeRefer
                        viewModelRemoveReferAndroidViewViewOnClickListener = (((mViewModelRemoveReferAndroidViewViewOnClickListener == null) ? (mViewModelRemoveReferAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelRemoveReferAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // referStudentVisibility drives the visibility of the referName TextView, whose text
            // comes from a separate section (flag 0x40); the two can change independently.
            if ((dirtyFlags & 0x18008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.referStudentVisibility
                        viewModelReferStudentVisibility = viewModel.referStudentVisibility;
                    }

                    updateRegistration(3, viewModelReferStudentVisibility);


                    // read viewModel.referStudentVisibility != null
                    viewModelReferStudentVisibilityJavaLangObjectNull = (viewModelReferStudentVisibility) != (null);
                if((dirtyFlags & 0x18008L) != 0) {
                    if(viewModelReferStudentVisibilityJavaLangObjectNull) {
                            // read viewModel.referStudentVisibility.get()
                            viewModelReferStudentVisibilityGet = viewModelReferStudentVisibility.get();
                    }
                }


                    // read DynamicUtil.safeUnbox(viewModel.referStudentVisibility.get())
                    androidDatabindingDynamicUtilSafeUnboxViewModelReferStudentVisibilityGet = android.databinding.DynamicUtil.safeUnbox(viewModelReferStudentVisibilityGet);
            }
            if ((dirtyFlags & 0x18010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.readText
                        viewModelReadText = viewModel.readText;
                    }

                    updateRegistration(4, viewModelReadText);


                    // read viewModel.readText != null
                    viewModelReadTextJavaLangObjectNull = (viewModelReadText) != (null);
                if((dirtyFlags & 0x18010L) != 0) {
                    if(viewModelReadTextJavaLangObjectNull) {
                            // read viewModel.readText.get()
                            viewModelReadTextGet = viewModelReadText.get();
                    }
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timeText
                        viewModelTimeText = viewModel.timeText;
                    }

                    updateRegistration(5, viewModelTimeText);


                    // read viewModel.timeText != null
                    viewModelTimeTextJavaLangObjectNull = (viewModelTimeText) != (null);
                if((dirtyFlags & 0x18020L) != 0) {
                    if(viewModelTimeTextJavaLangObjectNull) {
                            // read viewModel.timeText.get()
                            viewModelTimeTextGet = viewModelTimeText.get();
                    }
                }
            }
            if ((dirtyFlags & 0x18040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.referName
                        viewModelReferName = viewModel.referName;
                    }

                    updateRegistration(6, viewModelReferName);


                    // read viewModel.referName != null
                    viewModelReferNameJavaLangObjectNull = (viewModelReferName) != (null);
                if((dirtyFlags & 0x18040L) != 0) {
                    if(viewModelReferNameJavaLangObjectNull) {
                            // read viewModel.referName.get()
                            viewModelReferNameGet = viewModelReferName.get();
                    }
                }
            }
            if ((dirtyFlags & 0x18080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confessionContent
                        viewModelConfessionContent = viewModel.confessionContent;
                    }

                    updateRegistration(7, viewModelConfessionContent);


                    // read viewModel.confessionContent != null
                    viewModelConfessionContentJavaLangObjectNull = (viewModelConfessionContent) != (null);
                if((dirtyFlags & 0x18080L) != 0) {
                    if(viewModelConfessionContentJavaLangObjectNull) {
                            // read viewModel.confessionContent.get()
                            viewModelConfessionContentGet = viewModelConfessionContent.get();
                    }
                }
            }
            if ((dirtyFlags & 0x18100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editText
                        viewModelEditText = viewModel.editText;
                    }

                    updateRegistration(8, viewModelEditText);


                    // read viewModel.editText != null
                    viewModelEditTextJavaLangObjectNull = (viewModelEditText) != (null);
                if((dirtyFlags & 0x18100L) != 0) {
                    if(viewModelEditTextJavaLangObjectNull) {
                            // read viewModel.editText.get()
                            viewModelEditTextGet = viewModelEditText.get();
                    }
                }
            }
            // isRefreshing is an ObservableBoolean, so get() already yields a primitive and no
            // unboxing step is needed; a missing field leaves the local false.
            if ((dirtyFlags & 0x18200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRefreshing
                        viewModelIsRefreshing = viewModel.isRefreshing;
                    }

                    updateRegistration(9, viewModelIsRefreshing);


                    // read viewModel.isRefreshing != null
                    viewModelIsRefreshingJavaLangObjectNull = (viewModelIsRefreshing) != (null);
                if((dirtyFlags & 0x18200L) != 0) {
                    if(viewModelIsRefreshingJavaLangObjectNull) {
                            // read viewModel.isRefreshing.get()
                            viewModelIsRefreshingGet = viewModelIsRefreshing.get();
                    }
                }
            }
            // checked is an ObservableField<Boolean>; safeUnbox maps a null field or null value to
            // false, so the check box is unchecked until the view model supplies true.
            if ((dirtyFlags & 0x18400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.checked;
                    }

                    updateRegistration(10, viewModelChecked);


                    // read viewModel.checked != null
                    viewModelCheckedJavaLangObjectNull = (viewModelChecked) != (null);
                if((dirtyFlags & 0x18400L) != 0) {
                    if(viewModelCheckedJavaLangObjectNull) {
                            // read viewModel.checked.get()
                            viewModelCheckedGet = viewModelChecked.get();
                    }
                }


                    // read DynamicUtil.safeUnbox(viewModel.checked.get())
                    androidDatabindingDynamicUtilSafeUnboxViewModelCheckedGet = android.databinding.DynamicUtil.safeUnbox(viewModelCheckedGet);
            }
            // fullViewVisibility controls only the title's visibility; null unboxes to 0,
            // View.VISIBLE.
            if ((dirtyFlags & 0x18800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fullViewVisibility
                        viewModelFullViewVisibility = viewModel.fullViewVisibility;
                    }

                    updateRegistration(11, viewModelFullViewVisibility);


                    // read viewModel.fullViewVisibility != null
                    viewModelFullViewVisibilityJavaLangObjectNull = (viewModelFullViewVisibility) != (null);
                if((dirtyFlags & 0x18800L) != 0) {
                    if(viewModelFullViewVisibilityJavaLangObjectNull) {
                            // read viewModel.fullViewVisibility.get()
                            viewModelFullViewVisibilityGet = viewModelFullViewVisibility.get();
                    }
                }


                    // read DynamicUtil.safeUnbox(viewModel.fullViewVisibility.get())
                    androidDatabindingDynamicUtilSafeUnboxViewModelFullViewVisibilityGet = android.databinding.DynamicUtil.safeUnbox(viewModelFullViewVisibilityGet);
            }
            if ((dirtyFlags & 0x19000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.likeCount
                        viewModelLikeCount = viewModel.likeCount;
                    }

                    updateRegistration(12, viewModelLikeCount);


                    // read viewModel.likeCount != null
                    viewModelLikeCountJavaLangObjectNull = (viewModelLikeCount) != (null);
                if((dirtyFlags & 0x19000L) != 0) {
                    if(viewModelLikeCountJavaLangObjectNull) {
                            // read viewModel.likeCount.get()
                            viewModelLikeCountGet = viewModelLikeCount.get();
                    }
                }
            }
            // 0x1a000 is flag 13 (snackbar) plus the view-model and invalidate bits; the
            // BindingSnackbar read here may be null when the field or its value is absent.
            if ((dirtyFlags & 0x1a000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.snackbar
                        viewModelSnackbar = viewModel.snackbar;
                    }

                    updateRegistration(13, viewModelSnackbar);


                    // read viewModel.snackbar != null
                    viewModelSnackbarJavaLangObjectNull = (viewModelSnackbar) != (null);
                if((dirtyFlags & 0x1a000L) != 0) {
                    if(viewModelSnackbarJavaLangObjectNull) {
                            // read viewModel.snackbar.get()
                            viewModelSnackbarGet = viewModelSnackbar.get();
                    }
                }
            }
            // 0x1c000 is flag 14 (emptyViewVisibility) with the two shared bits; the unboxed value
            // decides whether mboundView13 is visible.
            if ((dirtyFlags & 0x1c000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyViewVisibility
                        viewModelEmptyViewVisibility = viewModel.emptyViewVisibility;
                    }

                    updateRegistration(14, viewModelEmptyViewVisibility);


                    // read viewModel.emptyViewVisibility != null
                    viewModelEmptyViewVisibilityJavaLangObjectNull = (viewModelEmptyViewVisibility) != (null);
                if((dirtyFlags & 0x1c000L) != 0) {
                    if(viewModelEmptyViewVisibilityJavaLangObjectNull) {
                            // read viewModel.emptyViewVisibility.get()
                            viewModelEmptyViewVisibilityGet = viewModelEmptyViewVisibility.get();
                    }
                }


                    // read DynamicUtil.safeUnbox(viewModel.emptyViewVisibility.get())
                    androidDatabindingDynamicUtilSafeUnboxViewModelEmptyViewVisibilityGet = android.databinding.DynamicUtil.safeUnbox(viewModelEmptyViewVisibilityGet);
            }
        }
        // Write phase for the listeners gathered in the 0x18000 section. Because that section and
        // this block use the same mask, they always run together, so the views never receive
        // listener values the read phase skipped.
        if ((dirtyFlags & 0x18000L) != 0) {

                this.commentSubmit.setOnClickListener(viewModelOnSubmitAndroidViewViewOnClickListener);
                this.confessionItem.setOnClickListener(viewModelRemoveReferAndroidViewViewOnClickListener);
                // addTextChangedListener adds the watcher to the EditText's list rather than
                // replacing one, so every pass that enters this block registers the current
                // watcher again.
                this.createComment.addTextChangedListener(viewModelCommentEditTextWatcher);
                this.likeButton.setOnClickListener(viewModelLikeAndroidViewViewOnClickListener);
                this.referButton.setOnClickListener(viewModelReferStudentAndroidViewViewOnClickListener);
                // The refresh listener goes to BindingConfigUtils with a null inverse listener, so
                // no refresh state is copied back into the view model here.
                link.xjtu.core.util.BindingConfigUtils.setOnRefreshListener(this.showRefresh, viewModelOnRefreshListener, (android.databinding.InverseBindingListener) null);
        }
        // Each remaining block writes one view property and uses the same mask as the read section
        // that produced its value, so it never writes a local that was left at its default because
        // its section was skipped.
        if ((dirtyFlags & 0x18080L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, viewModelConfessionContentGet);
        }
        // The hint is set directly on the EditText rather than through a binding adapter; a null
        // hintText clears the hint.
        if ((dirtyFlags & 0x18004L) != 0) {

            this.createComment.setHint(viewModelHintTextGet);
        }
        // Pushes viewModel.editText into the EditText. Combined with createCommentTextAttrChanged
        // this forms a two-way binding: edits flow out through the listener and back in here on
        // the following pass.
        if ((dirtyFlags & 0x18100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.createComment, viewModelEditTextGet);
        }
        // Runs only when bit 0x10000 is set, that is on the first pass and after invalidateAll.
        // Setting a new view model does not reinstall these listeners, and it does not need to:
        // they read mViewModel afresh on every change.
        if ((dirtyFlags & 0x10000L) != 0) {

            // Installs createCommentTextAttrChanged as the only text-change hook through the
            // adapter; the null callbacks mean no extra before, on or after handlers are run.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createComment, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createCommentTextAttrChanged);
            // Installs the inverse listener with no plain OnCheckedChangeListener, so a toggle
            // only updates viewModel.checked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.editCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, editCheckBoxCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            // Uses the unboxed value, so a null checked field leaves the box unchecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.editCheckBox, androidDatabindingDynamicUtilSafeUnboxViewModelCheckedGet);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeNumber, viewModelLikeCountGet);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            // The integer goes straight to setVisibility, so the view model must hold
            // View.VISIBLE, INVISIBLE or GONE; a null value shows the view.
            this.likeView.setVisibility(androidDatabindingDynamicUtilSafeUnboxViewModelLikeViewVisibilityGet);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            // Hands the current BindingSnackbar and the root layout to SnackbarBindingAdapter,
            // which decides whether and how to show it.
            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.mboundView0, viewModelSnackbarGet);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelLikeTextGet);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {

            this.mboundView13.setVisibility(androidDatabindingDynamicUtilSafeUnboxViewModelEmptyViewVisibilityGet);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.readCount, viewModelReadTextGet);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.referName, viewModelReferNameGet);
        }
        // referName receives both its text (above) and its visibility (here) from separate
        // observables, so hiding it does not clear its text.
        if ((dirtyFlags & 0x18008L) != 0) {

            this.referName.setVisibility(androidDatabindingDynamicUtilSafeUnboxViewModelReferStudentVisibilityGet);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            // Forwards the refreshing state to BindingConfigUtils; false is passed when the view
            // model or its isRefreshing field is absent.
            link.xjtu.core.util.BindingConfigUtils.setRefreshing(this.showRefresh, viewModelIsRefreshingGet);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, viewModelTimeTextGet);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            // Only the title's visibility is bound here; its text is not set by this pass.
            this.title.setVisibility(androidDatabindingDynamicUtilSafeUnboxViewModelFullViewVisibilityGet);
        }
    }

    /**
     * Inflates comment_show_fragment under the given parent using the default binding component.
     */
    @NonNull
    public static CommentShowFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate the layout and create the binding, so root and attachToRoot
     * decide the layout params and whether the view is added to the parent.
     */
    @NonNull
    public static CommentShowFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CommentShowFragmentBinding>inflate(inflater, R.layout.comment_show_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommentShowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then binds the resulting root; the caller
     * must add binding's root to a parent itself.
     */
    @NonNull
    public static CommentShowFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.comment_show_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static CommentShowFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Entry point for an already inflated view, for example one inflated by other code.
     */
    @NonNull
    public static CommentShowFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag "layout/comment_show_fragment_0"; any other
        // view, or an untagged one, raises a RuntimeException rather than producing a binding with
        // wrong casts.
        if (!"layout/comment_show_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor performs the view lookup and schedules the first binding pass.
        return new CommentShowFragmentBinding(bindingComponent, view);
    }

    // click listener bound to viewModel::removeRefer
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        /**
         * View model whose removeRefer method the click forwards to; replaced on each pass that
         * rebinds listeners.
         */
        private link.xjtu.wall.viewmodel.CommentShowFragmentViewModel value;
        /**
         * Returns null for a null view model, so executeBindings installs no click listener at all
         * rather than one that would have nothing to call.
         */
        public OnClickListenerImpl3 setValue(link.xjtu.wall.viewmodel.CommentShowFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to removeRefer; it depends on setValue having been called
            // with a non-null view model, which is the only case in which this adapter is
            // installed.
            this.value.removeRefer(arg0);
        }
    }
    // click listener bound to viewModel::like
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        /**
         * Holds the view model whose like method handles clicks on likeButton.
         */
        private link.xjtu.wall.viewmodel.CommentShowFragmentViewModel value;
        /**
         * Same contract as the other adapters: stores the view model and returns this only when it
         * is non-null.
         */
        public OnClickListenerImpl2 setValue(link.xjtu.wall.viewmodel.CommentShowFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight through to the view model's like method.
            this.value.like(arg0);
        }
    }
    // click listener bound to viewModel::referStudent
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        /**
         * Holds the view model whose referStudent method handles clicks on referButton.
         */
        private link.xjtu.wall.viewmodel.CommentShowFragmentViewModel value;
        /**
         * Returns null for a null view model, which makes referButton's click listener null.
         */
        public OnClickListenerImpl1 setValue(link.xjtu.wall.viewmodel.CommentShowFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight through to referStudent.
            this.value.referStudent(arg0);
        }
    }
    // click listener bound to viewModel::onSubmit
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Holds the view model whose onSubmit method handles clicks on commentSubmit.
         */
        private link.xjtu.wall.viewmodel.CommentShowFragmentViewModel value;
        /**
         * Returns this only for a non-null view model; with null the submit button ends up with no
         * click listener.
         */
        public OnClickListenerImpl setValue(link.xjtu.wall.viewmodel.CommentShowFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onSubmit, which handles the click on the submit button.
            this.value.onSubmit(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.likeText
        flag 1 (0x2L): viewModel.likeViewVisibility
        flag 2 (0x4L): viewModel.hintText
        flag 3 (0x8L): viewModel.referStudentVisibility
        flag 4 (0x10L): viewModel.readText
        flag 5 (0x20L): viewModel.timeText
        flag 6 (0x40L): viewModel.referName
        flag 7 (0x80L): viewModel.confessionContent
        flag 8 (0x100L): viewModel.editText
        flag 9 (0x200L): viewModel.isRefreshing
        flag 10 (0x400L): viewModel.checked
        flag 11 (0x800L): viewModel.fullViewVisibility
        flag 12 (0x1000L): viewModel.likeCount
        flag 13 (0x2000L): viewModel.snackbar
        flag 14 (0x4000L): viewModel.emptyViewVisibility
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): null
    flag mapping end*/
}
