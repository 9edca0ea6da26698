/*
 * Shows a vertical list of clubs for one club type taken from the fragment's arguments. An adapter
 * with no data is attached to the RecyclerView first, then handed to ClubListViewModel together
 * with the type. The view model is bound to the layout and destroyed with the fragment.
 */
package link.xjtu.club.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.fragmentargs.FragmentArgs;

import link.xjtu.R;
import link.xjtu.club.viewmodel.ClubListViewModel;
import link.xjtu.club.viewmodel.ClubListViewModel.ClubListAdapter;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.databinding.ClubListFragmentBinding;

public class ClubListFragment extends BaseFragment {

    /**
     * Argument key under which the club type is read.
     */
    public static String CLUB_TYPE = "CLUB_TYPE";
    ClubListFragmentBinding binding;
    private ClubListViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.club_list_fragment, container, false);
        // Starts with no data; the view model that receives this adapter supplies the items.
        ClubListAdapter adapter = new ClubListAdapter(null);
        setUpClubRecyclerView(adapter);
        // A bundle without the key gives type 0.
        int mType = getArguments().getInt(CLUB_TYPE,0);
        viewModel = new ClubListViewModel(getActivity(), adapter,mType);
        binding.setViewModel(viewModel);
        setupToolBar(R.string.club_list);
        return binding.getRoot();
    }

    private void setUpClubRecyclerView(ClubListAdapter adapter) {
        binding.clubList.setAdapter(adapter);
        binding.clubList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreateView never ran, so destroy is skipped.
        if (viewModel != null) {
            viewModel.destroy();
        }
    }
}
