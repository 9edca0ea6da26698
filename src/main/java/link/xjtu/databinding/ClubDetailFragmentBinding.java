/*
 * Binds the club detail layout to a ClubDetailViewModel, showing its name, comment, description,
 * info text, snackbar and button colour, and wiring three buttons to its click handlers. The
 * constructor maps the inflated views into fields and starts a full refresh. A new view model, or
 * a change in one of its six observable fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, reads only the fields whose
 * bits are set, re-registers observers for them and writes the values to the views. Bit 0x40
 * stands for the view model itself and bit 0x80 for a full refresh, so either one redoes every
 * view.
 */
package link.xjtu.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import link.xjtu.R;

public class ClubDetailFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the image view is looked up by its id, at slot 8 of the bindings array; every other
     * slot is a view the binding writes to.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.club_demo_img, 8);
    }
    // views
    public final android.widget.ImageView clubDemoImg;
    public final android.widget.TextView clubDemoTitle;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final link.xjtu.core.view.IconButton mboundView4;
    private final link.xjtu.core.view.IconButton mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.Button mboundView7;
    // variables
    private link.xjtu.club.viewmodel.ClubDetailViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnClickActivityAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickJoinUsAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickDepartAndroidViewViewOnClickListener;

    public ClubDetailFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 6 is the number of observables this binding can watch, matching local field
        // ids 0 to 5 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // mapBindings fills 9 slots, one for each view index 0 to 8; each cast below assumes that
        // slot holds that view type in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.clubDemoImg = (android.widget.ImageView) bindings[8];
        this.clubDemoTitle = (android.widget.TextView) bindings[1];
        this.clubDemoTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (link.xjtu.core.view.IconButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (link.xjtu.core.view.IconButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        // Tags the root with this binding so the binding can later be found from the root view.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x80, which lies inside every mask in
        // executeBindings, so the first pass fills every view.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags, so pending field bits are dropped, but 0x80 alone passes
     * every per-field test in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; executeBindings resets the flags to 0, so this turns false
     * after a pass until the next change.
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
     * Accepts only variable id 9, the view model; a value of another type throws
     * ClassCastException from the cast, and any other id returns false without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // viewModel variable id
            case 9 :
                setViewModel((link.xjtu.club.viewmodel.ClubDetailViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the model before setting bit 0x40, which is in every mask, so the next pass re-reads
     * all six fields and the three listeners from it; a null model leaves all texts, the snackbar
     * and the listeners null.
     */
    public void setViewModel(link.xjtu.club.viewmodel.ClubDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public link.xjtu.club.viewmodel.ClubDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the id given to updateRegistration: 0 backColor, 1 clubDes, 2 clubName, 3
     * clubComment, 4 clubInfo, 5 snackbar; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBackColor((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelClubDes((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelClubName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelClubComment((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelClubInfo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSnackbar((com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method acts only on fieldId 0 and sets its own bit (0x1 backColor, 0x2
     * clubDes, 0x4 clubName, 0x8 clubComment, 0x10 clubInfo, 0x20 snackbar); any other fieldId
     * returns false and marks nothing dirty.
     */
    private boolean onChangeViewModelBackColor(android.databinding.ObservableInt ViewModelBackColor, int fieldId) {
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
    private boolean onChangeViewModelClubDes(android.databinding.ObservableField<java.lang.String> ViewModelClubDes, int fieldId) {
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
    private boolean onChangeViewModelClubName(android.databinding.ObservableField<java.lang.String> ViewModelClubName, int fieldId) {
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
    private boolean onChangeViewModelClubComment(android.databinding.ObservableField<java.lang.String> ViewModelClubComment, int fieldId) {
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
    private boolean onChangeViewModelClubInfo(android.databinding.ObservableField<java.lang.String> ViewModelClubInfo, int fieldId) {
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
    private boolean onChangeViewModelSnackbar(com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags inside the lock means a change that arrives during this
        // pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.clubComment.get()
        java.lang.String viewModelClubCommentGet = null;
        // viewModel
        link.xjtu.club.viewmodel.ClubDetailViewModel viewModel = mViewModel;
        // viewModel.snackbar.get()
        com.github.pelrifen.bindingsnackbar.BindingSnackbar viewModelSnackbarGet = null;
        // viewModel.clubName.get()
        java.lang.String viewModelClubNameGet = null;
        // viewModel.snackbar
        com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar viewModelSnackbar = null;
        // viewModel.backColor.get()
        int viewModelBackColorGet = 0;
        // viewModel.backColor
        android.databinding.ObservableInt viewModelBackColor = null;
        android.view.View.OnClickListener viewModelOnClickActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickJoinUsAndroidViewViewOnClickListener = null;
        // viewModel.clubComment
        android.databinding.ObservableField<java.lang.String> viewModelClubComment = null;
        // viewModel.clubDes
        android.databinding.ObservableField<java.lang.String> viewModelClubDes = null;
        // viewModel.clubDes.get()
        java.lang.String viewModelClubDesGet = null;
        // viewModel.clubName
        android.databinding.ObservableField<java.lang.String> viewModelClubName = null;
        // viewModel.clubInfo.get()
        java.lang.String viewModelClubInfoGet = null;
        // viewModel.clubInfo
        android.databinding.ObservableField<java.lang.String> viewModelClubInfo = null;
        android.view.View.OnClickListener viewModelOnClickDepartAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // Listeners depend only on the model bit 0x40 and the refresh bit 0x80. Example: a
            // clubName change alone gives flags 0x04, and 0x04 & 0xc0 is 0, so the listeners are
            // neither rebuilt nor reassigned.
            if ((dirtyFlags & 0xc0L) != 0) {
                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                // With a null model the three listener locals stay null, so the buttons lose their
                // click handlers when the views are written.
                if(viewModelJavaLangObjectNull) {
                    // read viewModel::onClickActivity, reusing the cached listener
                    viewModelOnClickActivityAndroidViewViewOnClickListener = (((mViewModelOnClickActivityAndroidViewViewOnClickListener == null) ? (mViewModelOnClickActivityAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickActivityAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickJoinUs, reusing the cached listener
                    viewModelOnClickJoinUsAndroidViewViewOnClickListener = (((mViewModelOnClickJoinUsAndroidViewViewOnClickListener == null) ? (mViewModelOnClickJoinUsAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickJoinUsAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickDepart, reusing the cached listener
                    viewModelOnClickDepartAndroidViewViewOnClickListener = (((mViewModelOnClickDepartAndroidViewViewOnClickListener == null) ? (mViewModelOnClickDepartAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickDepartAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            // Mask 0xc1 is the backColor bit plus the model and refresh bits; the blocks below
            // follow the same pattern for bits 0x2, 0x4, 0x8, 0x10 and 0x20.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backColor
                        viewModelBackColor = viewModel.backColor;
                    }
                    // Runs even when backColor is null, so observer id 0 moves to the current
                    // ObservableInt or is dropped when there is none, and an old model's field
                    // stops triggering rebinds.
                    updateRegistration(0, viewModelBackColor);


                    // If backColor is missing the colour stays 0, and convertColorToDrawable turns
                    // that into a transparent ColorDrawable.
                    if (viewModelBackColor != null) {
                        // read viewModel.backColor.get()
                        viewModelBackColorGet = viewModelBackColor.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clubDes
                        viewModelClubDes = viewModel.clubDes;
                    }
                    updateRegistration(1, viewModelClubDes);


                    if (viewModelClubDes != null) {
                        // read viewModel.clubDes.get()
                        viewModelClubDesGet = viewModelClubDes.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clubName
                        viewModelClubName = viewModel.clubName;
                    }
                    updateRegistration(2, viewModelClubName);


                    if (viewModelClubName != null) {
                        // read viewModel.clubName.get()
                        viewModelClubNameGet = viewModelClubName.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clubComment
                        viewModelClubComment = viewModel.clubComment;
                    }
                    updateRegistration(3, viewModelClubComment);


                    if (viewModelClubComment != null) {
                        // read viewModel.clubComment.get()
                        viewModelClubCommentGet = viewModelClubComment.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clubInfo
                        viewModelClubInfo = viewModel.clubInfo;
                    }
                    updateRegistration(4, viewModelClubInfo);


                    if (viewModelClubInfo != null) {
                        // read viewModel.clubInfo.get()
                        viewModelClubInfoGet = viewModelClubInfo.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.snackbar
                        viewModelSnackbar = viewModel.snackbar;
                    }
                    updateRegistration(5, viewModelSnackbar);


                    if (viewModelSnackbar != null) {
                        // read viewModel.snackbar.get()
                        viewModelSnackbarGet = viewModelSnackbar.get();
                    }
            }
        }
        // Views are written only when their own mask matches, using the values read above; the
        // texts go to clubDemoTitle (name), mboundView2 (comment), mboundView3 (description) and
        // mboundView6 (info).
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.clubDemoTitle, viewModelClubNameGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The snackbar is shown against the root LinearLayout; a null value comes from a
            // missing model or snackbar field.
            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.mboundView0, viewModelSnackbarGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelClubCommentGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelClubDesGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Departure handler goes to mboundView4, activity handler to mboundView5 and join
            // handler to the mboundView7 button.
            this.mboundView4.setOnClickListener(viewModelOnClickDepartAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(viewModelOnClickActivityAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(viewModelOnClickJoinUsAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelClubInfoGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // mboundView7, the join button, also takes its background colour from backColor, so it
            // changes on bits 0x1, 0x40 or 0x80.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, android.databinding.adapters.Converters.convertColorToDrawable(viewModelBackColorGet));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model whose onClickActivity runs on each click; the instance is cached in a
         * field and reused across passes, with only the model swapped in.
         */
        private link.xjtu.club.viewmodel.ClubDetailViewModel value;
        /**
         * Returns null for a null model so the view gets no listener, instead of one whose onClick
         * would dereference null.
         */
        public OnClickListenerImpl setValue(link.xjtu.club.viewmodel.ClubDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickActivity(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, sending clicks to onClickJoinUs.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private link.xjtu.club.viewmodel.ClubDetailViewModel value;
        public OnClickListenerImpl1 setValue(link.xjtu.club.viewmodel.ClubDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickJoinUs(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, sending clicks to onClickDepart.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private link.xjtu.club.viewmodel.ClubDetailViewModel value;
        public OnClickListenerImpl2 setValue(link.xjtu.club.viewmodel.ClubDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDepart(arg0);
        }
    }
    /**
     * Overloads without a DataBindingComponent use the default one from DataBindingUtil.
     */
    public static ClubDetailFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ClubDetailFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ClubDetailFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, link.xjtu.R.layout.club_detail_fragment, root, attachToRoot, bindingComponent);
    }
    public static ClubDetailFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ClubDetailFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and then binds it, so the tag check in bind applies
        // to the new root.
        return bind(inflater.inflate(link.xjtu.R.layout.club_detail_fragment, null, false), bindingComponent);
    }
    public static ClubDetailFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ClubDetailFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other tag, null included, raises a
        // RuntimeException that reports the tag found.
        if (!"layout/club_detail_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClubDetailFragmentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
