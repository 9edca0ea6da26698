/*
 * Shows campus card balances and today's consumption records. onCreateView fills the balance and
 * tranBalance texts from the session's cached Balance and reveals each warning whose text is
 * non-empty and lacks 正常. It then requests fresh records and a fresh balance. Record replies go to
 * RecordsSuccessListener with a new list, and balance replies go to BalanceSuccessListener. The
 * update menu item repeats both loads, and onStop sets the h flag on whichever requests exist.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import link.xjtu.R;
import link.xjtu.helper.UserSession;
import link.xjtu.model.Balance;
import link.xjtu.network.ApiClient;

/**
 * A simple {@link Fragment} subclass.
 */
public class CampusCardFragment extends Fragment {

    UserSession userHelper;
    TextView balanceView;
    TextView tranBalanceView;
    TextView warningView;
    TextView tranWarningView;
    TransactionAdapter adapter;
    CampusCardNavigator listener;
    private Menu menu;
    private Button refreshButton;
    /**
     * Kept so onStop can reach the most recent balance request.
     */
    private com.a.a.a.o balanceRequest;
    /**
     * Kept so onStop can reach the most recent records request.
     */
    private com.a.a.a.o recordRequest;

    private ApiClient apiClient;

    public CampusCardFragment() {
        // Required empty public constructor
    }

    private void loadConsumeRecords() {

        com.a.a.a.n request = null;

        // A new list is made on each call and passed only to this request's success listener.
        final ArrayList updateList = new ArrayList<>();

        String userToken = userHelper.getUserToken();
        String userId = userHelper.getUserId();
        new StringBuilder()
                .append("updateList == userToken:")
                .append(userToken).append(",userId:")
                .append(userId);

        ApiClient client = this.apiClient;
        RecordsSuccessListener successListener = new RecordsSuccessListener(this, updateList);
        RecordsErrorListener errorListener = new RecordsErrorListener(this);
        // A null id or token leaves request null. Empty strings still pass, unlike the
        // TextUtils.isEmpty test in the transfer screen.
        if (userId != null && userToken != null) {
            String url = client.baseUrl + "/stuInfo/getStuTodayConsumeRecord/";
            Map<String, String> params = new HashMap<>(3);
            params.put("user_id", userId);
            String encodedToken = client.encodeToken(userToken);
            // A null encoded token also leaves request null.
            if (encodedToken != null) {
                params.put("user_token", encodedToken);
                JSONObject body = new JSONObject(params);
                request = new com.a.a.a.n(url, body, successListener, errorListener);
                request.j = new com.a.a.f(client.timeoutMs, client.maxRetries, client.backoffMultiplier);
            }
        } else {
            new StringBuilder("Some param is Null").append(userId).append(",").append(userToken);
        }

        recordRequest = request;
        // The spinner is asked to start on every call, but it only appears once the menu has been
        // stored.
        setLoading(true);
        apiClient.addToQueue(recordRequest);
    }

    /**
     * Passing true sets the progressbar layout as the update item's action view; false removes it.
     * Does nothing until onCreateOptionsMenu stores the menu.
     */
    public final void setLoading(boolean loading) {

        if (menu == null) {
            return;
        }
        MenuItem item = menu.findItem(R.id.action_update);
        if (item != null) {
            if (loading) {
                MenuItemCompat.setActionView(item, R.layout.progressbar);
            } else {
                MenuItemCompat.setActionView(item, null);
            }
        }
    }

    private void loadBalance(){
        String userId;
        final String userToken;
        userId = userHelper.getUserId();
        userToken = userHelper.getUserToken();
        // getCardBalance returns a request ready to queue. No retry settings are assigned here,
        // unlike the records request.
        balanceRequest = apiClient.getCardBalance(userId,userToken,new BalanceSuccessListener(this),new BalanceErrorListener(this));
        apiClient.addToQueue(balanceRequest);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (CampusCardNavigator) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext is non-null here because onAttach has already run; both helpers receive the
        // application context.
        userHelper = UserSession.getInstance(getContext().getApplicationContext());
        apiClient = ApiClient.getInstance(getContext().getApplicationContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
        inflater.inflate(R.menu.menu_campus_card, menu);
        // The loads started in onCreateView call setLoading before the menu exists, which does
        // nothing. Turning the spinner on here is what makes it appear for those first loads.
        setLoading(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Without this, onCreateOptionsMenu is never called and setLoading stays a no-op.
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_campus_card, container, false);
        balanceView = (TextView) view.findViewById(R.id.balance) ;
        tranBalanceView = (TextView) view.findViewById(R.id.tranBalance);
        warningView = (TextView) view.findViewById(R.id.warning);
        tranWarningView = (TextView) view.findViewById(R.id.tranWarning);

        // Both warnings start hidden and are only revealed by the cached balance check below.
        warningView.setVisibility(View.GONE);
        tranWarningView.setVisibility(View.GONE);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.card_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        adapter = new TransactionAdapter(this, getContext());
        recyclerView.setAdapter(adapter);

        Balance balance = userHelper.getBalance();
        new StringBuilder()
                .append("setBalamce: balance-")
                .append(balance);
        // With no cached balance or an empty balance text, the views keep their layout values
        // until a network reply arrives.
        if (balance != null && !balance.balance.equals("")) {
            new StringBuilder()
                    .append("setBalance: balance-")
                    .append(balance.balance).append(",tranBalance-")
                    .append(balance.tranBalance);

            String amount = balance.balance;
            String tranAmount = balance.tranBalance;
            String warning = balance.warning;
            String tranWarning = balance.tranWarning;
            tranBalanceView.setText(tranAmount);
            balanceView.setText(amount);
            // A warning appears only when it is present, non-empty and does not contain 正常; a text
            // of "余额正常" stays hidden.
            if(warning!=null&&!warning.equals("")&&!warning.contains("正常")){
                warningView.setVisibility(View.VISIBLE);
            }
            if(tranWarning!=null&&!tranWarning.equals("")&&!tranWarning.contains("正常")){
                tranWarningView.setVisibility(View.VISIBLE);
            }
        }

        // Both requests are sent each time the view is created, records first.
        loadConsumeRecords();
        loadBalance();
        refreshButton= (Button)view.findViewById(R.id.btn_refresh);
        // Taps on the refresh button go to RecordsButtonClickListener, which is built with this
        // fragment.
        refreshButton.setOnClickListener(new RecordsButtonClickListener(this));

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Applies only to requests already created; the next load replaces both fields with new
        // requests.
        if (balanceRequest != null)
            balanceRequest.h = true;
        if (recordRequest != null)
            recordRequest.h = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch(id){

            case R.id.action_update:

                // Runs the same two loads as view creation, in the same order.
                loadConsumeRecords();
                loadBalance();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

}
