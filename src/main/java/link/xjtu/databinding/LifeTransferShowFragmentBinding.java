/*
 * Connects a TransferMoneyViewModel to this layout: the balance text, the card status text and its
 * visibility, the transfer button's click, and a snackbar shown on the root layout. Setting the
 * view model, or a change in any watched field, ORs a bit into mDirtyFlags and schedules a rebind.
 * executeBindings then takes those bits under the lock and re-reads only the fields whose masks
 * match. It moves each listener registration to the current objects, and writes to views only
 * after all reads are done. Instances come from inflate or bind, and both require the root tag of
 * this layout.
 */
package link.xjtu.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import link.xjtu.R;

/**
 * Binds a TransferMoneyViewModel to the life_transfer_show_fragment layout. Dirty bits: 0x1
 * balanceRemaining, 0x2 cardStatusHint, 0x4 isCardStatusVisible, 0x8 snackbar, 0x10 view model,
 * 0x20 invalidateAll; 0x40 and 0x80 record the VISIBLE and GONE branch of the status row.
 */
public class LifeTransferShowFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The list has no bound expression. It is reached by id in slot 4, and its tag is left as
        // is.
        sViewsWithIds.put(R.id.rv_life_transfer, 4);
    }
    // views
    public final android.widget.Button btnLifeTransfer;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rvLifeTransfer;
    public final android.widget.TextView tvLifeBalance;
    public final android.widget.TextView tvLifeCardStatus;
    // variables
    private link.xjtu.life.viewmodel.TransferMoneyViewModel mViewModel;
    // values
    // listeners
    private OnClickListenerImpl mViewModelOnClickTransferAndroidViewViewOnClickListener;

    public LifeTransferShowFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four observable slots: 0 balanceRemaining, 1 cardStatusHint, 2 isCardStatusVisible,
        // 3 snackbar.
        super(bindingComponent, root, 4);
        // Five slots: 0 root, 1 balance text, 2 card status text, 3 button, 4 list. Each view with
        // a bound expression has its tag cleared right after mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnLifeTransfer = (android.widget.Button) bindings[3];
        this.btnLifeTransfer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvLifeTransfer = (android.support.v7.widget.RecyclerView) bindings[4];
        this.tvLifeBalance = (android.widget.TextView) bindings[1];
        this.tvLifeBalance.setTag(null);
        this.tvLifeCardStatus = (android.widget.TextView) bindings[2];
        this.tvLifeCardStatus.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The field initializer's all-ones value is replaced here by 0x20, which still selects
        // every update in the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so it alone rebinds everything.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it now, so several changes before the next
        // pass are handled in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending stays true from any set bit until executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 9 is accepted, and a value that is not a TransferMoneyViewModel fails at the
        // cast instead of returning false.
        switch (variableId) {
            // viewModel variable id
            case 9 :
                setViewModel((link.xjtu.life.viewmodel.TransferMoneyViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Replaces the view model without clearing old registrations; the next pass moves them,
     * because 0x10 is in the masks 0x31, 0x32, 0x34, 0x38 and 0x30.
     */
    public void setViewModel(link.xjtu.life.viewmodel.TransferMoneyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that the viewModel variable (id 9) changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public link.xjtu.life.viewmodel.TransferMoneyViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so the cast for each case
        // must match the object registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBalanceRemaining((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCardStatusHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsCardStatusVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSnackbar((com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBalanceRemaining(android.databinding.ObservableField<java.lang.String> ViewModelBalanceRemaining, int fieldId) {
        // Only fieldId 0, sent when the field's value is replaced, sets the bit; any other id
        // returns false and leaves the flags as they are.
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
    private boolean onChangeViewModelCardStatusHint(android.databinding.ObservableField<java.lang.String> ViewModelCardStatusHint, int fieldId) {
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
    private boolean onChangeViewModelIsCardStatusVisible(android.databinding.ObservableBoolean ViewModelIsCardStatusVisible, int fieldId) {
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
    private boolean onChangeViewModelSnackbar(com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change during this pass schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.databinding.ObservableField<java.lang.String> viewModelBalanceRemaining = null;
        java.lang.String viewModelBalanceRemainingGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCardStatusHint = null;
        java.lang.String viewModelCardStatusHintGet = null;
        android.databinding.ObservableBoolean viewModelIsCardStatusVisible = null;
        boolean viewModelIsCardStatusVisibleGet = false;
        int viewModelIsCardStatusVisibleViewVISIBLEViewGONE = 0;
        com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar viewModelSnackbar = null;
        com.github.pelrifen.bindingsnackbar.BindingSnackbar viewModelSnackbarGet = null;
        android.view.View.OnClickListener viewModelOnClickTransferAndroidViewViewOnClickListener = null;
        link.xjtu.life.viewmodel.TransferMoneyViewModel viewModel = mViewModel;

        // 0x3f covers the six dirty bits. If none are set, there is nothing to read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 = 0x20 | 0x10 | 0x1, so the balance is re-read on a full rebind, a new view
            // model, or a balance change.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.balanceRemaining
                        viewModelBalanceRemaining = viewModel.balanceRemaining;
                    }
                    // Runs even with null, so the slot stops listening to an old view model.
                    updateRegistration(0, viewModelBalanceRemaining);


                    // A null field leaves the text null instead of throwing.
                    if (viewModelBalanceRemaining != null) {
                        // read viewModel.balanceRemaining.get()
                        viewModelBalanceRemainingGet = viewModelBalanceRemaining.get();
                    }
            }
            // 0x32 = 0x20 | 0x10 | 0x2: full rebind, new view model, or hint change.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardStatusHint
                        viewModelCardStatusHint = viewModel.cardStatusHint;
                    }
                    updateRegistration(1, viewModelCardStatusHint);


                    if (viewModelCardStatusHint != null) {
                        // read viewModel.cardStatusHint.get()
                        viewModelCardStatusHintGet = viewModelCardStatusHint.get();
                    }
            }
            // 0x34 = 0x20 | 0x10 | 0x4: full rebind, new view model, or visibility flag change.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCardStatusVisible
                        viewModelIsCardStatusVisible = viewModel.isCardStatusVisible;
                    }
                    updateRegistration(2, viewModelIsCardStatusVisible);


                    if (viewModelIsCardStatusVisible != null) {
                        // read viewModel.isCardStatusVisible.get()
                        viewModelIsCardStatusVisibleGet = viewModelIsCardStatusVisible.get();
                    }
                // Always true inside this block. 0x80 records the VISIBLE branch and 0x40 the
                // GONE branch.
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelIsCardStatusVisibleGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read viewModel.isCardStatusVisible.get() ? View.VISIBLE : View.GONE
                    viewModelIsCardStatusVisibleViewVISIBLEViewGONE = ((viewModelIsCardStatusVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x38 = 0x20 | 0x10 | 0x8: full rebind, new view model, or snackbar change.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.snackbar
                        viewModelSnackbar = viewModel.snackbar;
                    }
                    updateRegistration(3, viewModelSnackbar);


                    if (viewModelSnackbar != null) {
                        // read viewModel.snackbar.get()
                        viewModelSnackbarGet = viewModelSnackbar.get();
                    }
            }
            // The listener object is created once and reused; setValue points it at the current
            // view model. A null view model leaves the listener null.
            if ((dirtyFlags & 0x30L) != 0) {

                    // The cached listener is made on first use only. setValue also returns null
                    // for a null view model, but this guard already keeps that case out.
                    if (viewModel != null) {
                        // read viewModel::onClickTransfer
                        viewModelOnClickTransferAndroidViewViewOnClickListener = (((mViewModelOnClickTransferAndroidViewViewOnClickListener == null) ? (mViewModelOnClickTransferAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickTransferAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
            // Uses mask 0x30, so a change in any single field never touches the button; only a new
            // view model or invalidateAll does.
            this.btnLifeTransfer.setOnClickListener(viewModelOnClickTransferAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // A null snackbar value is still passed on whenever its bits are set.
            com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter.setSnackbar(this.mboundView0, viewModelSnackbarGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Each view write uses the same mask as its read above, so a view is written only in a
            // pass where its value was freshly computed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLifeBalance, viewModelBalanceRemainingGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLifeCardStatus, viewModelCardStatusHintGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // GONE takes the status row out of the layout rather than only hiding it; for example,
            // isCardStatusVisible set to false yields View.GONE here.
            this.tvLifeCardStatus.setVisibility(viewModelIsCardStatusVisibleViewVISIBLEViewGONE);
        }
    }
    public static LifeTransferShowFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LifeTransferShowFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates the binding for this layout; the cast
        // assumes the result is this class.
        return (LifeTransferShowFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, link.xjtu.R.layout.life_transfer_show_fragment, root, attachToRoot, bindingComponent);
    }
    public static LifeTransferShowFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LifeTransferShowFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check below applies.
        return bind(inflater.inflate(link.xjtu.R.layout.life_transfer_show_fragment, null, false), bindingComponent);
    }
    public static LifeTransferShowFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LifeTransferShowFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's, rather than casting the wrong slots.
        if (!"layout/life_transfer_show_fragment_0".equals(view.getTag())) {
            // The message includes the actual tag, or null when the view has none.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LifeTransferShowFragmentBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks on the transfer button to the view model's onClickTransfer.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Updated in place by setValue on each pass that rebinds the listener, so one listener
         * object follows view model changes.
         */
        private link.xjtu.life.viewmodel.TransferMoneyViewModel value;
        public OnClickListenerImpl setValue(link.xjtu.life.viewmodel.TransferMoneyViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the button be cleared instead of holding a
            // listener whose value is null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to onClickTransfer on the view model set most recently.
            this.value.onClickTransfer(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.balanceRemaining
        flag 1 (0x2L): viewModel.cardStatusHint
        flag 2 (0x4L): viewModel.isCardStatusVisible
        flag 3 (0x8L): viewModel.snackbar
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.isCardStatusVisible.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.isCardStatusVisible.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
