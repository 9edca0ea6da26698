/*
 * Shows a paged news list with pull to refresh. onCreate builds the client and two empty lists;
 * onCreateView wires the refresh view, the list with its adapter, spacing decoration and a scroll
 * listener that gets the layout manager, then requests page 0. loadPage asks for the given page
 * with a page size of "20" and empty first two arguments, passing this fragment to the success and
 * error listeners. The host is kept as a HostActivity while attached, and onStop cancels all
 * client requests.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import link.xjtu.R;
import link.xjtu.ui.SpacingDecoration;
import link.xjtu.activity.HostActivity;
import link.xjtu.model.Collector;
import link.xjtu.network.ApiClient;

public class NewsListFragment extends Fragment {
    private RecyclerView recyclerView;
    private ApiClient client;
    List<NewsEntry> items;
    List<Collector> newsList;
    //the hosting activity
    HostActivity host;
    NewsListAdapter adapter;
    PullToRefreshView refreshView;

    public NewsListFragment() {
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is not a HostActivity.
        host = (HostActivity) context;

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = ApiClient.getInstance(getContext().getApplicationContext());
        // items holds NewsEntry rows and newsList holds Collector values; both start empty and are
        // created once per fragment, so they survive view re-creation.
        items = new ArrayList<>(13);
        newsList = new ArrayList<>(10);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_news_list, container, false);

        refreshView = (PullToRefreshView) rootView.findViewById(R.id.pull_to_refresh);
        refreshView.setOnRefreshListener(new NewsRefreshListener(this));

        recyclerView = (RecyclerView)rootView.findViewById(R.id.news_list);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new NewsListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new NewsScrollListener(this, manager));
        // Only page 0 is requested here; later pages have to come through another call to
        // loadPage.
        loadPage(0);
        recyclerView.addItemDecoration(new SpacingDecoration((getResources().getDimension(R
                .dimen.activity_vertical_margin))));
        setHasOptionsMenu(true);
        return rootView;
    }

    final void loadPage(int next) {
        // The page number goes as text, so loadPage(2) sends "2" with a page size of "20".
        com.a.a.a.o jsonRequest = client.fetchNewsPage("", "", String.valueOf(next), "20",
                new NewsPageSuccessListener(this),
                new NewsPageErrorListener(this));
        // The request is queued without a null check, unlike the other fetches in this package.
        client.addRequest(jsonRequest);
    }




    @Override public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer refers to the activity after detaching.
        host = null;
    }

    @Override public void onStop() {
        super.onStop();
        // Any page request still pending is dropped when the fragment stops.
        client.cancelAll();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.news_list_menu_sharing:
                // collects the titles and check states of the entries
                List<NewsEntry> entries = items;
                (new String[1])[0] = "网络访问失败";
                if (entries != null && entries.size() != 0) {
                    String[] titles = new String[entries.size()];
                    for (int i = 0; i < titles.length; i++) {
                        titles[i] = entries.get(i).title;
                    }
                }
                List<NewsEntry> checkEntries = items;
                (new boolean[1])[0] = false;
                if (checkEntries != null && checkEntries.size() != 0) {
                    boolean[] checkedStates = new boolean[checkEntries.size()];
                    for (int i = 0; i < checkedStates.length; i++) {
                        checkedStates[i] = checkEntries.get(i).checked;
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
