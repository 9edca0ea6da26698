/*
 * Lists every activity of one club in a RecyclerView. The club id arrives as a fragment argument,
 * is injected in onCreate, and is handed together with an adapter to ClubActivityListViewModel,
 * which is then bound to the layout. The view model is destroyed together with the fragment.
 */
package link.xjtu.club.view;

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

import link.xjtu.R;
import link.xjtu.club.viewmodel.ClubActivityListViewModel;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.databinding.ClubActivityListFragmentBinding;

/**
 * 对应每一个社团的所有活动信息
 */
@FragmentWithArgs
public class ClubActivityListFragment extends BaseFragment {
    ClubActivityListViewModel viewModel;
    ClubActivityListFragmentBinding binding;
    @Arg
    int clubId;


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView reads clubId. It fills the field from the arguments and
        // fails if the fragment was not created through ClubActivityListFragmentBuilder.
        FragmentArgs.inject(this);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.club_activity_list_fragment, container, false);
        // The adapter starts with null as its data. The same instance is given to both the
        // RecyclerView and the view model.
        ClubActivityListViewModel.ClubActivityListAdapter adapter = new ClubActivityListViewModel.ClubActivityListAdapter(null);
        setUpClubRecyclerView(adapter); //初始化RecyclerView
        //设置viewModel
        viewModel = new ClubActivityListViewModel(getContext(), adapter, clubId);
        binding.setViewModel(viewModel);
        setupToolBar(R.string.club_activity);
        return binding.getRoot();
    }



    private void setUpClubRecyclerView(ClubActivityListViewModel.ClubActivityListAdapter adapter) {
        binding.rvClubActivity.setAdapter(adapter);
        binding.rvClubActivity.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView ever set a view model.
        if (binding.getViewModel() != null) {
            binding.getViewModel().destroy();
        }
    }

}
