/*
 * Shows grade results: a new view model is bound to the inflated layout and set up against the
 * grade RecyclerView. It is destroyed along with the fragment.
 */
package link.xjtu.edu.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import link.xjtu.R;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.databinding.EduGradeOldFragmentBinding;
import link.xjtu.edu.viewmodel.GradeViewModel;

public class GradeFragment extends BaseFragment {
    EduGradeOldFragmentBinding binding;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.edu_grade_old_fragment, container, false);
        // setupToolBar comes from BaseFragment and sets the grade title for this screen.
        setupToolBar(R.string.edu_grade_title);
        GradeViewModel viewModel = new GradeViewModel(getContext());
        binding.setViewModel(viewModel);
        viewModel.setupRecyclerView(binding.rvGrade);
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
