/*
 * Binds the digest list layout, a LinearLayout root holding one RecyclerView, to up to three list
 * view models, and exposes the RecyclerView for the caller to set up. The static inflate and bind
 * methods check the root's layout tag and build the binding; the constructor then maps the view
 * tree and marks everything dirty. The three view models are only stored by their setters and
 * returned by their getters. executeBindings clears the pending bits and writes nothing to the
 * views.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import link.xjtu.R;
import link.xjtu.digest.viewmodel.JobFairListViewModel;
import link.xjtu.digest.viewmodel.LectureListViewModel;
import link.xjtu.digest.viewmodel.NewsListViewModel;

public class DigestListFragmentBinding extends ViewDataBinding {

    /**
     * Located by id through sViewsWithIds rather than by a bound expression, so unlike the root
     * its tag is left as it is.
     */
    public final RecyclerView rvDigestList;
    // variables
    private JobFairListViewModel mJobFairViewModel;
    private LectureListViewModel mLectureViewModel;
    private NewsListViewModel mNewsViewModel;
    /**
     * Starts with every bit set so the binding reads as pending until the constructor's
     * invalidateAll narrows it to the single 0x8 bit.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the RecyclerView's id to slot 1, so mapBindings places it at bindings[1] even though no
     * expression is bound to it.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_digest_list, 1);
    }

    public DigestListFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree into a two-slot array: slot 0 is the root LinearLayout and slot 1 is
        // the RecyclerView found by id.
        final Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvDigestList = (RecyclerView) bindings[1];

        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only flag 3 (0x8), the rebind-all bit in the flag mapping below, and drops any
            // other pending bits before scheduling a rebind.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1 and the 0x8 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 3, 4 and 5 select the job fair, lecture and news view models. Any other id changes
        // nothing and returns false. A value of the wrong type for a matching id throws
        // ClassCastException.
        switch (variableId) {
            case 3:
                setJobFairViewModel((link.xjtu.digest.viewmodel.JobFairListViewModel) variable);
                break;
            case 4:
                setLectureViewModel((link.xjtu.digest.viewmodel.LectureListViewModel) variable);
                break;
            case 5:
                setNewsViewModel((link.xjtu.digest.viewmodel.NewsListViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setJobFairViewModel(JobFairListViewModel JobFairViewModel) {
        this.mJobFairViewModel = JobFairViewModel;
    }

    public JobFairListViewModel getJobFairViewModel() {
        return mJobFairViewModel;
    }

    public void setLectureViewModel(LectureListViewModel LectureViewModel) {
        this.mLectureViewModel = LectureViewModel;
    }

    public LectureListViewModel getLectureViewModel() {
        return mLectureViewModel;
    }

    public void setNewsViewModel(NewsListViewModel NewsViewModel) {
        this.mNewsViewModel = NewsViewModel;
    }

    public NewsListViewModel getNewsViewModel() {
        return mNewsViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observable fields, so no field change ever marks it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the pending bits under the lock, so hasPendingBindings returns
            // false after this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DigestListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DigestListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, so the cast holds only for
        // digest_list_fragment.
        return (DigestListFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.digest_list_fragment, root, attachToRoot, bindingComponent);
    }

    public static DigestListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DigestListFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent. bind then checks the root tag before constructing the binding.
        return bind(inflater.inflate(R.layout.digest_list_fragment, null, false), bindingComponent);
    }

    public static DigestListFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DigestListFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/digest_list_fragment_0". Any other view, including
        // one with a null tag, throws RuntimeException instead of being bound as this layout.
        if (!"layout/digest_list_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DigestListFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): jobFairViewModel
        flag 1 (0x2L): lectureViewModel
        flag 2 (0x4L): newsViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
