/*
 * Binds the arrangement course layout to an ArrangementCourseViewModel. The static inflate and
 * bind methods produce a view tree, bind checks its root tag, and the constructor pulls the root
 * layout and the curriculum RecyclerView out of that tree. The view model is stored and returned,
 * but no binding expression reads it. executeBindings therefore only clears the dirty flags and
 * updates no view.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import link.xjtu.R;
import link.xjtu.arrangement.viewmodel.ArrangementCourseViewModel;

public class ArrangementCourseActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the mapped bindings array holds the RecyclerView and slot 0 is the root, so
        // the constructor's array size of 2 covers both.
        sViewsWithIds.put(R.id.rvArrangementShowCurriculum, 1);
    }
    // views
    @NonNull
    public final RecyclerView rvArrangementShowCurriculum;
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private ArrangementCourseViewModel mViewModel;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ArrangementCourseActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's layout-marker tag frees its plain tag before setRootTag, and it
        // makes a second bind on the same view fail the tag check.
        this.mboundView0.setTag(null);
        this.rvArrangementShowCurriculum = (RecyclerView) bindings[1];
        setRootTag(root);
        // Sets flag 0x2 and schedules a rebind, so the first executeBindings always runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR replaces the all-ones starting value with the
                // single flag this layout uses.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings zeroes the flags, and true again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 9 is the only variable id routed here; any other id returns false, so the caller
            // knows the value was not taken.
            case 9 :
                setViewModel((ArrangementCourseViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ArrangementCourseViewModel ViewModel) {
        // No dirty flag is set and no rebind is requested, so a new view model leaves the views
        // unchanged.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public ArrangementCourseViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so every change notification is refused.
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized(this) {
            // The flags are read and reset under the lock so hasPendingBindings reports false
            // afterwards.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ArrangementCourseActivityBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArrangementCourseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable  ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ArrangementCourseActivityBinding)DataBindingUtil.<ArrangementCourseActivityBinding>inflate(inflater, link.xjtu.R.layout.arrangement_course_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ArrangementCourseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArrangementCourseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and no attachment gives a detached tree, which bind then
        // checks.
        return bind(inflater.inflate(link.xjtu.R.layout.arrangement_course_activity, null, false), bindingComponent);
    }
    @NonNull
    public static ArrangementCourseActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArrangementCourseActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails with RuntimeException for a view from another layout, or for one whose tag an
        // earlier bind already cleared.
        if (!"layout/arrangement_course_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArrangementCourseActivityBinding(bindingComponent, view);
    }
}
