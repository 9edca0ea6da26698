/*
 * Shows a paged list of lectures with pull-to-refresh and scroll listeners. onCreateView wires the
 * refresh view, the RecyclerView and its adapter, and requests page 0. It also adds a
 * LectureScrollListener that holds the layout manager. loadPage is the one place in this class
 * that queues a list request, asking for 15 items per page with listeners that receive this
 * fragment.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yalantis.phoenix.PullToRefreshView;

import link.xjtu.R;
import link.xjtu.network.ApiClient;
import link.xjtu.widget.SpacingDecoration;

public class LectureListFragment extends Fragment {
    /**
     * Package-private, so other classes in this package can reach the refresh view and the
     * adapter.
     */
    PullToRefreshView refreshView;
    private ApiClient requestManager;
    LectureListAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lecture_list, container, false);
        new StringBuilder().append("onCreate-").append(this.getClass().getName());
        // 初始化请求管理器
        requestManager = ApiClient.getInstance(getActivity().getApplicationContext());
        refreshView = (PullToRefreshView) view.findViewById(R.id.pullToRefreshView);
        // The refresh listener receives this fragment.
        refreshView.setOnRefreshListener(new LectureRefreshListener(this));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.newsList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter is created before the first loadPage call, so it already exists when the
        // request is queued.
        adapter = new LectureListAdapter(this, getContext());
        loadPage(0);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(
                new LectureScrollListener(this, (LinearLayoutManager) layoutManager));
        recyclerView.addItemDecoration(
                new SpacingDecoration(getResources().getDimension(R.dimen.padding)));
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Negative pages return without a request; page and size are sent as strings. Example:
     * loadPage(2) asks for page "2" with size "15", while loadPage(-1) does nothing.
     */
    final void loadPage(int page) {
        if (page < 0)
            return;
        com.a.a.a.o request =
                requestManager.createLectureListRequest(String.valueOf(page), "15",
                        new LectureListListener(this), new LectureListErrorListener(this));
        requestManager.addToRequestQueue(request);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        new StringBuilder().append("onDestroy-").append(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        new StringBuilder().append("onPause-").append(this.getClass().getName());

    }

    @Override
    public void onResume() {
        super.onResume();
        new StringBuilder().append("onResume-").append(this.getClass().getName());
    }

    @Override
    public void onStart() {
        super.onStart();
        new StringBuilder().append("onStart-").append(this.getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        new StringBuilder().append("onStop-").append(this.getClass().getName());
    }
}
