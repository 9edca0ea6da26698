/*
 * Lists the course evaluations: it inflates the list layout, titles the toolbar and lets a new
 * view model fill the RecyclerView. That view model is destroyed when the fragment is destroyed.
 */
package link.xjtu.edu.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import link.xjtu.R;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.databinding.EduEvalListFragmentBinding;
import link.xjtu.edu.viewmodel.EvalListViewModel;

/**
 * 展示课评列表
 */
public class EvalListFragment extends BaseFragment {

    EduEvalListFragmentBinding binding;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.edu_eval_list_fragment, container, false);
        setupToolBar(R.string.edu_eval_list_title);
        // The layout manager is attached before setupRV, so the list has its layout in place
        // before the view model works with it.
        binding.rvEvalList.setLayoutManager(new LinearLayoutManager(getContext()));
        EvalListViewModel viewModel = new EvalListViewModel(getContext());
        binding.setViewModel(viewModel);
        viewModel.setupRV(binding.rvEvalList);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy is only called when a view model was actually set on the binding.
        if (binding.getViewModel() != null) {
            binding.getViewModel().destroy();
        }
    }


}
