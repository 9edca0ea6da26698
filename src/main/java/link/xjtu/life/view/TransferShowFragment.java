/*
 * Builds the card page: it inflates the bound layout, sets the toolbar title and attaches a
 * TransferMoneyViewModel that fills rvLifeTransfer. The binding is the only holder of the view
 * model, so onDestroy reaches the view model through it to destroy it.
 */
package link.xjtu.life.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import link.xjtu.R;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.databinding.LifeTransferShowFragmentBinding;
import link.xjtu.life.viewmodel.TransferMoneyViewModel;

/**
 * Card balance, card status and today's spending. The transfer button posts a TransferEvent, on
 * which LifeActivity shows TransferMoneyFragment.
 */
public class TransferShowFragment extends BaseFragment {
  LifeTransferShowFragmentBinding binding;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    binding = DataBindingUtil.inflate(inflater, R.layout.life_transfer_show_fragment, container, false);

    setupToolBar(R.string.life_transfer_show_title);
    // The view model needs the binding's list view, so setupRecyclerView runs only after the
    // inflate above has given rvLifeTransfer.
    TransferMoneyViewModel viewModel = new TransferMoneyViewModel(getContext());
    binding.setViewModel(viewModel);
    viewModel.setupRecyclerView(binding.rvLifeTransfer);
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // binding stays null if onCreateView never ran, so this check keeps onDestroy from failing on
    // a fragment whose view was never built.
    if (binding != null && binding.getViewModel() != null) {
      binding.getViewModel().destroy();
    }
  }
}
