/*
 * Keeps a BaseReplyItem's hint, content, checked and tag fields in step with the reply layout's
 * EditText, CheckBox and TextView, in both directions. setReplyItem (or setVariable with id 7)
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags under the object lock. It pushes item values to the views when either
 * bit is set, and it installs the two inverse listeners only when bit 0x2 is set. Those listeners
 * copy user edits back into whichever item is current at the time of the change.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import link.xjtu.R;
import link.xjtu.core.view.BaseReplyView.BaseReplyItem;

public class CoreReplyViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Holds view ids that carry no binding expression, mapped to their slots in the array that
     * mapBindings returns. Slots 0 to 3 are filled without this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit_comment, 4);
        sViewsWithIds.put(R.id.comment_submit, 5);
    }

    public final ImageButton commentSubmit;

    public final EditText createComment;

    public final LinearLayout editArea;

    public final CheckBox editCheckBox;

    public final LinearLayout editComment;

    public final TextView sercretText;


    public CoreReplyViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The count 6 covers slots 0 through 5, so it must grow if a slot index above 5 is added.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.commentSubmit = (ImageButton) bindings[5];
        this.createComment = (EditText) bindings[3];
        // Only the views in slots 0 to 3 have their tags cleared; editComment and commentSubmit
        // are located by id and are left untouched.
        this.createComment.setTag(null);

        this.editArea = (LinearLayout) bindings[0];
        this.editArea.setTag(null);

        this.editCheckBox = (CheckBox) bindings[2];
        this.editCheckBox.setTag(null);

        this.editComment = (LinearLayout) bindings[4];

        this.sercretText = (TextView) bindings[1];
        this.sercretText.setTag(null);

        setRootTag(root);
        // Starts with a full pass, so the first executeBindings both fills the views and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but 0x2 falls inside the 0x3 mask below, so any pending
            // value push still happens.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // ReplyItem
            case 7 :
                // The cast accepts null but throws ClassCastException for any other type; unknown
                // ids fall through to the default and return false.
                setReplyItem((BaseReplyItem) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero observed fields, so every path here returns false and no
        // field change triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    private BaseReplyItem mReplyItem;

    /**
     * Starts nonzero, so hasPendingBindings reports true even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public void setReplyItem(BaseReplyItem ReplyItem) {
        this.mReplyItem = ReplyItem;
        synchronized(this) {
            // The OR keeps a pending 0x2 bit, so setting an item before the first pass still
            // installs the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public BaseReplyItem getReplyItem() {
        return mReplyItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a setReplyItem that races with
        // this pass sets its bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String replyItemContent = null;
        java.lang.String replyItemTag = null;
        boolean replyItemChecked = false;
        link.xjtu.core.view.BaseReplyView.BaseReplyItem replyItem = mReplyItem;
        java.lang.String replyItemHint = null;

        // For example, flags 0x1 after setReplyItem push values only, while flags 0x2 after
        // invalidateAll push values and also attach the listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no item set, the views receive a null hint and null text and an unchecked
                // box, which clears them.
                if (replyItem != null) {
                    // read ReplyItem.content
                    replyItemContent = replyItem.content;
                    // read ReplyItem.tag
                    replyItemTag = replyItem.tag;
                    // read ReplyItem.checked
                    replyItemChecked = replyItem.checked;
                    // read ReplyItem.hint
                    replyItemHint = replyItem.hint;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.createComment.setHint(replyItemHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createComment, replyItemContent);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.editCheckBox, replyItemChecked);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sercretText, replyItemTag);
        }
        // The listeners read mReplyItem when a change occurs, so replacing the item needs no
        // reinstall; they are attached only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createComment, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createCommentandroidTextAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.editCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, editCheckBoxandroidCheckedAttrChanged);
        }
    }
    private android.databinding.InverseBindingListener createCommentandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ReplyItem.content
            //         is ReplyItem.content = newValue
            java.lang.String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(createComment);
            // localize variables for thread safety
            // ReplyItem != null
            boolean ReplyItemJavaLangObjectNull1 = false;
            // ReplyItem
            link.xjtu.core.view.BaseReplyView.BaseReplyItem replyItem = mReplyItem;



            // The write goes to whichever item is current at the moment of the edit; with no item,
            // the typed text is not stored anywhere.
            ReplyItemJavaLangObjectNull1 = (replyItem) != (null);
            if (ReplyItemJavaLangObjectNull1) {




                // The field is assigned directly without setting a dirty flag, so this write-back
                // never schedules a rebind that would push the text back into the EditText.
                replyItem.content = ((java.lang.String) (newValue));
            }
        }
    };
    private android.databinding.InverseBindingListener editCheckBoxandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ReplyItem.checked
            //         is ReplyItem.checked = newValue
            boolean newValue = editCheckBox.isChecked();
            // localize variables for thread safety
            // ReplyItem
            link.xjtu.core.view.BaseReplyView.BaseReplyItem replyItem = mReplyItem;
            // ReplyItem != null
            boolean ReplyItemJavaLangObjectNull = false;



            ReplyItemJavaLangObjectNull = (replyItem) != (null);
            if (ReplyItemJavaLangObjectNull) {




                // As with the text listener, the write sets no dirty flag, so toggling the box
                // triggers no rebind.
                replyItem.checked = ((boolean) (newValue));
            }
        }
    };
    /**
     * Uses the default binding component and delegates to DataBindingUtil with the core_reply_view
     * layout.
     */
    public static CoreReplyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CoreReplyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CoreReplyViewBinding) DataBindingUtil.inflate(inflater, R.layout.core_reply_view, root, attachToRoot, bindingComponent);
    }
    public static CoreReplyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CoreReplyViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked like any
        // other view.
        return bind(inflater.inflate(R.layout.core_reply_view, null, false), bindingComponent);
    }
    public static CoreReplyViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CoreReplyViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged as core_reply_view variant 0 is accepted; any other tag, including
        // null, raises a RuntimeException that reports the tag it found.
        if (!"layout/core_reply_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CoreReplyViewBinding(bindingComponent, view);
    }
}
