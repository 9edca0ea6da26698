/*
 * Runs the home screen of cards. onCreateView creates a CardManager, whose adapter backs the
 * RecyclerView, and a TimeTickReceiver built with that adapter. It then fills the traffic and
 * balance texts, refreshes when online, and clears login and cache when the stored cache_version
 * is not 1. onResume registers the receiver, copies cached lecture and news data into the adapter,
 * and refreshes or loads cached cards; onStop unregisters it and queues a CardSaveTask. cardHelper
 * exists only after onCreateView, which onResume and onStop rely on.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.Toast;

import com.yalantis.phoenix.PullToRefreshView;

import java.util.List;

import link.xjtu.R;
import link.xjtu.activity.MainNavigator;
import link.xjtu.helper.CardManager;
import link.xjtu.helper.CardSaveTask;
import link.xjtu.helper.UserSession;
import link.xjtu.model.Balance;
import link.xjtu.model.Lecture;
import link.xjtu.model.TrafficInfo;
import link.xjtu.util.TimeTickReceiver;
import link.xjtu.util.UiUtils;

public class MainFragment extends Fragment {

    private UserSession userHelper;

    public CardManager cardHelper;

    private TimeTickReceiver timeTickReceiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement MainNavigator; a failed cast is rethrown with the context's
        // description.
        if (listener == null) {
            try {
                listener = (MainNavigator) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context
                        .toString()
                        + " must implement OnFragmentCardListener");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userHelper = UserSession.getInstance(getContext());
        // Enabled in onCreate so onCreateOptionsMenu adds the main menu items.
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
    }

    PullToRefreshView refreshView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        new StringBuilder().append("onCreate-").append(this.getClass().getName());
        if (savedInstanceState != null)
            new StringBuilder().append("bundle-").append(savedInstanceState.toString());

        cardHelper = new CardManager(getActivity());
        // The receiver gets the same adapter the list uses.
        timeTickReceiver = new TimeTickReceiver(cardHelper.adapter);

        refreshView = (PullToRefreshView) view.findViewById(R.id.pullToRefreshView);
        refreshView.setOnRefreshListener(new CardRefreshListener(this));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.cards);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cardHelper.adapter);

        // 显示流量与余额卡片
        if (UserSession.isLifeCardEnabled()) {
            CardManager helper = this.cardHelper;
            TrafficInfo traffic = helper.userSession.getTraffic();
            Balance balance = helper.userSession.getBalance();
            if (!helper.userSession.isLoggedIn()) {
                helper.adapter.trafficText = "00.00GB";
                helper.adapter.balanceText = "00.00";
            } else {
                if (traffic != null) {
                    traffic.toString();
                    helper.adapter.trafficText = TrafficInfo.toGigabytes(traffic.upload, traffic.download) + "GB";
                } else {
                    helper.adapter.trafficText = "00.00GB";
                }
                if (balance != null) {
                    helper.adapter.balanceText = balance.amount;
                } else {
                    helper.adapter.balanceText = "00.00";
                }
            }
            helper.getClass().getSimpleName();
            new StringBuilder("displayLifeManagerCard-").append(helper.adapter.trafficText)
                    .append(",").append(helper.adapter.balanceText);
            // Only position 2 is redrawn after these texts change.
            helper.adapter.notifyItemChanged(2);
        }

        // Offline shows a toast and skips the refresh; the cache-version check below still runs.
        if (!UiUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "网络未打开", Toast.LENGTH_SHORT).show();
        } else {
            cardHelper.refresh(false);
        }

        // A missing key reads as 0. Example: a stored 0 clears login info and cache, records the
        // new version, shows the re-login toast and calls refresh(true); a stored 1 skips all of
        // that.
        int version = UserSession.cache.preferences.getInt("cache_version", 0);
        if (version != 1) {
            userHelper.clearLoginInfo();
            userHelper.clearCache();
            UserSession.updateCacheVersion();
            Toast.makeText(getContext(), "由于版本更新，请您重新登录", Toast.LENGTH_SHORT).show();
            cardHelper.refresh(true);
        }
        // Runs after the clearing above, if any.
        userHelper.restoreSession();
        new StringBuilder().append(userHelper.getTraffic()).append(",").append(userHelper.getBalance());
        return view;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;

        switch (item.getItemId()) {
            case R.id.actionSettings:
                Toast.makeText(getActivity(), "Click on Setting", Toast.LENGTH_SHORT).show();
                ret = super.onOptionsItemSelected(item);
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        new StringBuilder().append("onDestroy-").append(this.getClass().getName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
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

        // 注册广播，Notify时间
        getActivity().registerReceiver(timeTickReceiver,
                new IntentFilter(Intent.ACTION_TIME_TICK));

        CardManager helper = this.cardHelper;
        List lectures = (List) UserSession.cache.get("lecture_list");
        if (lectures != null && lectures.size() != 0) {
            // lectureIndex chooses which cached lecture is shown and must be below the list size,
            // or get throws.
            helper.adapter.lecture = (Lecture) lectures.get(helper.lectureIndex);
            helper.adapter.notifyItemChanged(3);
        }
        CardManager newsHelper = this.cardHelper;
        // The news items are replaced by whatever the cache returns for this key, and position 1
        // is redrawn.
        newsHelper.adapter.newsItems = (List) UserSession.cache.get("xjtu_info_news_item_list");
        newsHelper.adapter.notifyItemChanged(1);

        Bundle args = getArguments();
        // Refreshes only when online and the arguments carry isNotifyDataSetChanged as true;
        // otherwise cached cards are loaded. Example: no arguments at all leads to
        // loadCachedCards.
        if (UiUtils.isNetworkAvailable(getContext()) && args != null && args.getBoolean("isNotifyDataSetChanged")) {
            cardHelper.refresh(false);
        } else {
            cardHelper.loadCachedCards();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetched again here in case the field is still unset when the fragment starts.
        if (userHelper == null)
            userHelper = UserSession.getInstance(getContext());
        new StringBuilder().append("onStart-").append(this.getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        new StringBuilder().append("onStop-").append(this.getClass().getName());

        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; it is caught so onStop continues to the save.
            getActivity().unregisterReceiver(timeTickReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        CardManager helper = this.cardHelper;
        // Saving is handed to the store's executor as a CardSaveTask built with the card manager.
        helper.store.getExecutor().execute(new CardSaveTask(helper));
    }

    private MainNavigator listener;
}
