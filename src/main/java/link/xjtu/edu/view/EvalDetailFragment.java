/*
 * Shows the details of one course evaluation. The item arrives as a fragment argument and is
 * injected in onCreate. It is then handed to a view model that fills a rating list. The view model
 * is made with the view and torn down in onDestroy.
 */
package link.xjtu.edu.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.orhanobut.logger.Logger;

import link.xjtu.R;
import link.xjtu.core.SimpleItemDecoration;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.databinding.EduEvalDetailFragmentBinding;
import link.xjtu.edu.model.entity.EvalItem;
import link.xjtu.edu.viewmodel.EvalDetailViewModel;

/**
 * 每一份评价的详细内容
 */
@FragmentWithArgs
public class EvalDetailFragment extends BaseFragment {

    /**
     * Kept as a field so onDestroy can reach the view model set on it.
     */
    EduEvalDetailFragmentBinding binding;
    /**
     * Filled only by FragmentArgs injection, so it stays null until onCreate has run.
     */
    @Arg(bundler = ParcelerArgsBundler.class)
    EvalItem evalItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("On Create");
        // Must run in onCreate, before onCreateView reads evalItem; without arguments from
        // EvalDetailFragmentBuilder, the injection throws IllegalStateException.
        FragmentArgs.inject(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.edu_eval_detail_fragment, container, false);
        EvalDetailViewModel viewModel = new EvalDetailViewModel(getContext(), evalItem);
        binding.setViewModel(viewModel);

        binding.rvEvalDetailRating.setLayoutManager(new LinearLayoutManager(getContext()));
        // Spacing between rating rows uses the horizontal activity margin, read from the dimension
        // resource in pixels.
        binding.rvEvalDetailRating.addItemDecoration(new SimpleItemDecoration(getResources()
                .getDimension(R.dimen.activity_horizontal_margin)));
        // The layout manager and decoration are set before the view model attaches its content to
        // the list.
        viewModel.setupRV(binding.rvEvalDetailRating);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.getViewModel() != null) {
            binding.getViewModel().destroy();
        }
    }
}
