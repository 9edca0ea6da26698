/*
 * Binds a club list card layout to fields holding its nine views. It has no variables and no
 * observed fields, so binding never pushes any value into these views. The static inflate and bind
 * methods either inflate the club_list_item layout or wrap a root that is already inflated. Both
 * paths end in the constructor, which picks each view out by its slot index and then schedules a
 * rebind. The dirty-flag word is the only mutable state, and it is read and written under the
 * binding's own lock.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import link.xjtu.R;

public class ClubListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the slot it fills in the array returned by mapBindings. Slot 0 is the
     * root card, so for example club_comment lands in slot 3 and becomes clubComment.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.club_name, 2);
        sViewsWithIds.put(R.id.club_comment, 3);
        sViewsWithIds.put(R.id.club_content, 4);
        sViewsWithIds.put(R.id.club_description, 5);
        sViewsWithIds.put(R.id.club_list_image, 6);
        sViewsWithIds.put(R.id.club_type, 7);
        sViewsWithIds.put(R.id.club_locate, 8);
    }

    // views
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView clubComment;
    @NonNull
    public final LinearLayout clubContent;
    @NonNull
    public final TextView clubDescription;
    @NonNull
    public final ImageView clubListImage;
    @NonNull
    public final TextView clubLocate;
    @NonNull
    public final TextView clubName;
    @NonNull
    public final TextView clubType;
    @NonNull
    public final RelativeLayout layoutContent;

    private long mDirtyFlags = -1L;

    public ClubListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 is the slot count: the root in slot 0 plus the eight ids registered above in slots 1
        // to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        // Only the root has its tag cleared here; the eight views found by id keep whatever tag
        // they had.
        this.cardView.setTag(null);
        this.clubComment = (TextView) bindings[3];
        this.clubContent = (LinearLayout) bindings[4];
        this.clubDescription = (TextView) bindings[5];
        this.clubListImage = (ImageView) bindings[6];
        this.clubLocate = (TextView) bindings[8];
        this.clubName = (TextView) bindings[2];
        this.clubType = (TextView) bindings[7];
        this.layoutContent = (RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x1 is the only flag this binding uses. Any non-zero value makes
                // hasPendingBindings report true until executeBindings zeroes it.
                mDirtyFlags = 0x1L;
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

    /**
     * No variable id is recognised, so every call returns false and the object is ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a later invalidateAll starts a new
        // pending state. With no variables, nothing else is read or written.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ClubListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClubListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ClubListItemBinding>inflate(inflater, R.layout.club_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ClubListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClubListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.club_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static ClubListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClubListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not mark it as inflated from club_list_item, throwing
        // with the actual tag in the message, so a binding is never built over the wrong view
        // tree.
        if (!"layout/club_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClubListItemBinding(bindingComponent, view);
    }
}
