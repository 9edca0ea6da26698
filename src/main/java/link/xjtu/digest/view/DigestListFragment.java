/*
 * Shows a RecyclerView list of news, lectures or job fairs, chosen by the injected type argument.
 * onCreateView inflates a data-bound layout and creates the adapter for that kind, then wires the
 * adapter into the RecyclerView. It then builds the matching view model around that adapter, hands
 * the view model to the binding and titles the toolbar. The view model is kept in a field so that
 * onDestroy can release it.
 */
package link.xjtu.digest.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.orhanobut.logger.Logger;

import link.xjtu.R;
import link.xjtu.core.SimpleItemDecoration;
import link.xjtu.core.ViewModel;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.databinding.DigestListFragmentBinding;
import link.xjtu.digest.viewmodel.JobFairListViewModel;
import link.xjtu.digest.viewmodel.LectureListViewModel;
import link.xjtu.digest.viewmodel.NewsListViewModel;

/**
 * Show List of Item in all
 */
@FragmentWithArgs
public class DigestListFragment extends BaseFragment {
    /**
     * Set only in onCreateView and only for the three list codes; otherwise it stays null.
     */
    ViewModel viewModel;
    DigestListFragmentBinding binding;

    /**
     * Injected in onCreate; must be NEWS_LIST, LECTURE_LIST or JOB_FAIR_LIST for a list to appear.
     */
    @Arg
    @DigestActivity.DigestType
    int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.digest_list_fragment, container, false);
        // Default title, kept for JOB_FAIR_LIST and for any type outside the three cases;
        // unmatched types also leave the RecyclerView without an adapter.
        int actionBarTitleRes = R.string.digest_activity;

        Logger.d("List DigestType:" + type);

        switch (type) {
            case DigestActivity.NEWS_LIST: {
                actionBarTitleRes = R.string.digest_news_list_title;
                // The adapter is created first and the same instance is given to both the
                // RecyclerView and the view model.
                NewsListViewModel.NewsListAdapter newsListAdapter = new NewsListViewModel.NewsListAdapter(null);
                setupRecyclerView(newsListAdapter);
                viewModel = new NewsListViewModel(getActivity(), newsListAdapter);
                // The cast matches the binding variable for this kind, and each case sets only its
                // own binding variable.
                binding.setNewsViewModel((NewsListViewModel) viewModel);
            }
            break;
            case DigestActivity.LECTURE_LIST: {
                actionBarTitleRes = R.string.digest_lecture_list_title;
                LectureListViewModel.LectureListAdapter lectureListAdapter =
                        new LectureListViewModel.LectureListAdapter(null);
                setupRecyclerView(lectureListAdapter);
                viewModel = new LectureListViewModel(getActivity(), lectureListAdapter);
                binding.setLectureViewModel((LectureListViewModel) viewModel);
            }
            break;
            case DigestActivity.JOB_FAIR_LIST: {
                JobFairListViewModel.JobFairListAdapter jobFairListAdapter =
                        new JobFairListViewModel.JobFairListAdapter(null);
                setupRecyclerView(jobFairListAdapter);
                viewModel = new JobFairListViewModel(getActivity(), jobFairListAdapter);
                binding.setJobFairViewModel((JobFairListViewModel) viewModel);
            }
            break;
        }

        Logger.d("Action Bar " + actionBarTitleRes + "," + R.string.digest_activity);
        setupToolBar(actionBarTitleRes);

        return binding.getRoot();
    }

    /**
     * Attaches the adapter, a vertical LinearLayoutManager and an item decoration spaced by the
     * horizontal activity margin; since each onCreateView inflates a new binding, the decoration
     * is added once per RecyclerView.
     */
    private void setupRecyclerView(RecyclerView.Adapter adapter) {
        binding.rvDigestList.setAdapter(adapter);
        binding.rvDigestList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvDigestList.addItemDecoration(new SimpleItemDecoration(getResources().getDimension(R.dimen.activity_horizontal_margin)));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because viewModel is null when no case matched or no view was ever created.
        if (viewModel != null) {
            viewModel.destroy();
        }
    }
}
