/*
 * Binds the club main page layout to a ClubMainPageViewModel. Five ObservableField<String> values
 * fill the featured club card's text views, an observable snackbar goes to the root layout, and
 * card clicks are routed to the view model's onClickClub. setViewModel and the change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings then swaps the flags to zero,
 * reads just the members whose bits are set, re-registers listeners on those observables and
 * writes the views. Bits 0x1 to 0x20 belong to the six observed members, 0x40 to the view model
 * and 0x80 to invalidateAll.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar;

import link.xjtu.R;
import link.xjtu.club.viewmodel.ClubMainPageViewModel;

public class ClubMainPageFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 16 hold views found by id. Slots 0 to 6, the root and the six views written by
     * executeBindings, are not in this map, and the constructor clears their tags after lookup.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.club_slider, 7);
        sViewsWithIds.put(R.id.id_gallery, 8);
        sViewsWithIds.put(R.id.club_drag_grid, 9);
        sViewsWithIds.put(R.id.community_list, 10);
        sViewsWithIds.put(R.id.nine_grid, 11);
        sViewsWithIds.put(R.id.club_type_gridview, 12);
        sViewsWithIds.put(R.id.layout_content, 13);
        sViewsWithIds.put(R.id.hour, 14);
        sViewsWithIds.put(R.id.club_content, 15);
        sViewsWithIds.put(R.id.club_list_image, 16);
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
    public final link.xjtu.core.view.DraggableGridView clubDragGrid;
    @NonNull
    public final ImageView clubListImage;
    @NonNull
    public final TextView clubLocate;
    @NonNull
    public final TextView clubName;
    @NonNull
    public final com.daimajia.slider.library.SliderLayout clubSlider;
    @NonNull
    public final TextView clubType;
    @NonNull
    public final link.xjtu.core.view.BaseGridView clubTypeGridview;
    @NonNull
    public final RecyclerView communityList;
    @NonNull
    public final TextView hour;
    @NonNull
    public final LinearLayout idGallery;
    @NonNull
    public final RelativeLayout layoutContent;
    /**
     * The root layout has no id field of its own and is used only as the view handed to the
     * snackbar adapter.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout nineGrid;
    // variables
    @Nullable
    private ClubMainPageViewModel mViewModel;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnClickClubAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
     * any rebind runs.
     */
    private long mDirtyFlags = -1L;

    public ClubMainPageFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of observable slots, matching local field ids 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // 17 slots in all: the root is 0, bound views are 1 to 6, and id-only views are 7 to 16.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[1];
        // Only the root and slots 1 to 6 have their tags cleared; the id-only views keep theirs.
        this.cardView.setTag(null);
        this.clubComment = (TextView) bindings[3];
        this.clubComment.setTag(null);
        this.clubContent = (LinearLayout) bindings[15];
        this.clubDescription = (TextView) bindings[4];
        this.clubDescription.setTag(null);
        this.clubDragGrid = (link.xjtu.core.view.DraggableGridView) bindings[9];
        this.clubListImage = (ImageView) bindings[16];
        this.clubLocate = (TextView) bindings[6];
        this.clubLocate.setTag(null);
        this.clubName = (TextView) bindings[2];
        this.clubName.setTag(null);
        this.clubSlider = (com.daimajia.slider.library.SliderLayout) bindings[7];
        this.clubType = (TextView) bindings[5];
        this.clubType.setTag(null);
        this.clubTypeGridview = (link.xjtu.core.view.BaseGridView) bindings[12];
        this.communityList = (RecyclerView) bindings[10];
        this.hour = (TextView) bindings[14];
        this.idGallery = (LinearLayout) bindings[8];
        this.layoutContent = (RelativeLayout) bindings[13];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nineGrid = (LinearLayout) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // No callback sets bit 0x80, and every section mask in executeBindings includes
                // it. One invalidateAll therefore re-reads every member and rewrites every view.
                mDirtyFlags = 0x80L;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 9 is the view model, the same id passed to notifyPropertyChanged in
        // setViewModel. Any other id leaves the binding unchanged and returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 9 :
                setViewModel((ClubMainPageViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * Every call sets bit 0x40, even for the same object or null. Every section mask in
     * executeBindings contains 0x40, so the next pass re-reads all six members and re-registers
     * them against the new object. With null, all texts become null and the card loses its click
     * listener.
     */
    public void setViewModel(@Nullable ClubMainPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that property 9 changed, then only requests a rebind
        // rather than binding at once.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ClubMainPageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field ids are the slots passed to updateRegistration in executeBindings: 0
        // hottestLocate, 1 hottestDes, 2 hottestType, 3 hottestName, 4 hottestComment, 5 snackbar.
        // Returning true reports that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHottestLocate((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelHottestDes((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelHottestType((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelHottestName((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelHottestComment((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelSnackbar((ObservableBindingSnackbar) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the six handlers here acts only when fieldId is 0, setting its own dirty bit and
     * returning true; any other fieldId is ignored with false. For hottestLocate the bit is 0x1,
     * which selects the 0xc1 sections of executeBindings.
     */
    private boolean onChangeViewModelHottestLocate(ObservableField<String> ViewModelHottestLocate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHottestDes(ObservableField<String> ViewModelHottestDes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHottestType(ObservableField<String> ViewModelHottestType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHottestName(ObservableField<String> ViewModelHottestName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHottestComment(ObservableField<String> ViewModelHottestComment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSnackbar(ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. Callbacks arriving while views are being
        // written therefore set new bits for a later pass instead of being cleared by this one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHottestLocateGet = null;
        com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar viewModelSnackbar = null;
        java.lang.String viewModelHottestDesGet = null;
        java.lang.String viewModelHottestCommentGet = null;
        java.lang.String viewModelHottestNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelHottestLocate = null;
        android.view.View.OnClickListener viewModelOnClickClubAndroidViewView = null;
        android.databinding.ObservableField<java.lang.String> viewModelHottestDes = null;
        link.xjtu.club.viewmodel.ClubMainPageViewModel viewModel = null;
        android.databinding.ObservableField<java.lang.String> viewModelHottestType = null;
        android.databinding.ObservableField<java.lang.String> viewModelHottestName = null;
        com.github.pelrifen.bindingsnackbar.BindingSnackbar viewModelSnackbarGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelHottestComment = null;
        java.lang.String viewModelHottestTypeGet = null;

        viewModel = mViewModel;
        // 0xff covers all eight bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // Worked case: if only hottestName changed, dirtyFlags is 0x8. Since 0x8 & 0xc0 is 0,
            // the click listener is left as it is, and of the sections below only 0xc8 runs, so
            // only clubName is rewritten.
            if ((dirtyFlags & 0xc0L) != 0) {

                    // With a null view model the listener local stays null, so the card ends up
                    // with no click listener.
                    if (viewModel != null) {
                        // read viewModel::onClickClub(android.view.View)
                        viewModelOnClickClubAndroidViewView = (((mViewModelOnClickClubAndroidViewViewOnClickListener == null) ? (mViewModelOnClickClubAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickClubAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hottestLocate
                        viewModelHottestLocate = viewModel.hottestLocate;
                    }
                    // Moves slot 0's change listener onto the current hottestLocate object; with
                    // null the slot has nothing to observe.
                    updateRegistration(0, viewModelHottestLocate);


                    // A null field or null view model leaves the string null, and that null is
                    // still written to clubLocate as its text.
                    if (viewModelHottestLocate != null) {
                        // read viewModel.hottestLocate.get()
                        viewModelHottestLocateGet = viewModelHottestLocate.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hottestDes
                        viewModelHottestDes = viewModel.hottestDes;
                    }
                    updateRegistration(1, viewModelHottestDes);


                    if (viewModelHottestDes != null) {
                        // read viewModel.hottestDes.get()
                        viewModelHottestDesGet = viewModelHottestDes.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hottestType
                        viewModelHottestType = viewModel.hottestType;
                    }
                    updateRegistration(2, viewModelHottestType);


                    if (viewModelHottestType != null) {
                        // read viewModel.hottestType.get()
                        viewModelHottestTypeGet = viewModelHottestType.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hottestName
                        viewModelHottestName = viewModel.hottestName;
                    }
                    updateRegistration(3, viewModelHottestName);


                    if (viewModelHottestName != null) {
                        // read viewModel.hottestName.get()
                        viewModelHottestNameGet = viewModelHottestName.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hottestComment
                        viewModelHottestComment = viewModel.hottestComment;
                    }
                    updateRegistration(4, viewModelHottestComment);


                    if (viewModelHottestComment != null) {
                        // read viewModel.hottestComment.get()
                        viewModelHottestCommentGet = viewModelHottestComment.get();
                    }
            }
            // The snackbar follows the same pattern with slot 5 and bit 0x20, but its value is a
            // BindingSnackbar handed to an adapter rather than text.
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
        // View writes use the same masks as the reads above, so a view is written only in a pass
        // that also read its value. Otherwise the local would still be null and blank the view.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.cardView.setOnClickListener(viewModelOnClickClubAndroidViewView);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.clubComment, viewModelHottestCommentGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.clubDescription, viewModelHottestDesGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.clubLocate, viewModelHottestLocateGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.clubName, viewModelHottestNameGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.clubType, viewModelHottestTypeGet);
        }
        // The adapter receives the root layout together with the current BindingSnackbar, which
        // may be null.
        if ((dirtyFlags & 0xe0L) != 0) {

            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.mboundView0, viewModelSnackbarGet);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * One instance is kept per binding and re-pointed on each pass, so the card keeps the same
         * listener object across view model changes.
         */
        private link.xjtu.club.viewmodel.ClubMainPageViewModel value;
        public OnClickListenerImpl setValue(link.xjtu.club.viewmodel.ClubMainPageViewModel value) {
            this.value = value;
            // Returning null for a null view model makes the caller install no listener rather
            // than one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards every click to the view model most recently passed to setValue.
            this.value.onClickClub(arg0); 
        }
    }
    @NonNull
    public static ClubMainPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClubMainPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ClubMainPageFragmentBinding>inflate(inflater, R.layout.club_main_page_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ClubMainPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClubMainPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root's
        // layout tag is checked.
        return bind(inflater.inflate(R.layout.club_main_page_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static ClubMainPageFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClubMainPageFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not mark it as inflated from club_main_page_fragment,
        // throwing with the actual tag in the message.
        if (!"layout/club_main_page_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClubMainPageFragmentBinding(bindingComponent, view);
    }
}
