/*
 * Shows the current campus network traffic for the stored account: a wave view fills to used
 * traffic as a percentage of a limit, and a list shows six text fields from the cached traffic
 * info. onCreateView first draws the cached values, then loadNetworkInfo asks ApiClient for fresh
 * data, passing this fragment to NetworkSuccessListener and NetworkErrorListener. The static
 * stopLoading and updateProgress helpers take the fragment as an argument, so code outside the
 * instance can end the spinner or redraw the wave. The refresh menu item doubles as the loading
 * indicator, so setLoading depends on the menu stored by onCreateOptionsMenu.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a.o;
import com.john.waveview.WaveView;

import link.xjtu.R;
import link.xjtu.model.TrafficInfo;
import link.xjtu.network.ApiClient;
import link.xjtu.helper.UserSession;

public class NetworkCurrentFragment extends Fragment {


    WaveView waveView;
    UserSession prefs;
    private String[] items;
    private ApiClient client;
    private RecyclerView recyclerView;
    InfoAdapter adapter;
    private Menu menu;
    CampusCardNavigator listener;
    private o request;
    private ViewGroup.LayoutParams layoutParams;


    public NetworkCurrentFragment() {
        // Required empty public constructor
    }

    /**
     * The host activity must implement CampusCardNavigator; any other host fails here with a
     * ClassCastException that carries the context's description.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (CampusCardNavigator) context;
        } catch (ClassCastException e){
            throw new ClassCastException(context.toString()+ " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Shows or hides the progress indicator on the refresh menu item.
     */
    final void setLoading(boolean loading) {
        // Calls made before onCreateOptionsMenu has stored the menu do nothing, which is why
        // onCreateOptionsMenu turns the spinner on again after inflating.
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.network_menu_refresh);
            if (item != null) {
                if (loading) {
                    // Replacing the item's action view with the refresh_progress layout shows it
                    // in place of the icon; passing null below restores the plain icon.
                    MenuItemCompat.setActionView (item, R.layout.refresh_progress);
                }
                else {
                    MenuItemCompat.setActionView (item, null);
                }
            }
        }
    }

    static void stopLoading(NetworkCurrentFragment fragment) {
        fragment.setLoading(false);
    }

    /**
     * Shows the used traffic as a percentage of the traffic limit on the wave view.
     */
    static void updateProgress(NetworkCurrentFragment fragment) {
        // With no cached info the wave keeps whatever progress it already had.
        TrafficInfo info = fragment.prefs.getTrafficInfo();
        if (info != null) {
            // Used gigabytes over the limit, scaled to percent and truncated, e.g. 9 GB against a
            // limit of 45 gives 0.2 * 100 = 20. A quotient above 1 gives a value over 100.
            int progress = (int) (TrafficInfo.toGigabytes(info.amount, info.unit)
                    / UserSession.getTrafficLimit() * 100.0F);
            fragment.waveView.setProgress(progress);
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Kept so setLoading can find the refresh item later.
        this.menu = menu;
        inflater.inflate(R.menu.fragment_network, menu);
        setLoading(true);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        client = ApiClient.getInstance(getContext());
        View rootView = inflater.inflate(R.layout.fragment_network_info, container, false);
        prefs = UserSession.getInstance(getContext());

        waveView = ((WaveView)rootView.findViewById(R.id.waveView));
        TrafficInfo info = prefs.getTrafficInfo();
        // Slot 0 is the account and slots 1 to 5 are amount, unit, detail, summary and remark;
        // with no cached info slots 1 to 5 stay null when handed to InfoAdapter.
        items = new String[6];
        items[0] = prefs.getAccount();
        if (info != null) {
            items[1] = info.amount;
            items[2] = info.unit;
            items[3] = info.detail;
            items[4] = info.summary;
            items[5] = info.remark;
            int progress = (int) (TrafficInfo.toGigabytes(info.amount, info.unit)
                    / UserSession.getTrafficLimit() * 100.0F);
            waveView.setProgress(progress);
        }
        adapter = new InfoAdapter(this, items);
        recyclerView = (RecyclerView) rootView.findViewById(2131558670);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        setLoading(true);
        loadNetworkInfo();
        return rootView;
    }

    /**
     * Request the network info to display from {@link ApiClient}
     */
    private void loadNetworkInfo() {
        String password = prefs.getPassword();
        String session = prefs.getSessionId();
        String account = prefs.getAccount();
        // The token comes from a static getter rather than the prefs instance; the blank flag is
        // true when it is null or has length zero.
        String token = UserSession.getToken();
        boolean blank = TextUtils.isEmpty(token);
        // Kept in a field so onStop can reach the latest request.
        request = client.fetchNetworkInfo(account, password, session,blank,token, new
                NetworkSuccessListener(this, account), new NetworkErrorListener(this));
        setLoading(true);
        // When the client returns no request nothing is queued and only the toast is shown.
        if (request != null)
            client.addRequest(request);
        else {
            Toast.makeText(getContext(), "多半是连不到服务器了....",Toast.LENGTH_SHORT).show();
        }

    }

    @Override public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.network_menu_refresh:
                setLoading(true);
                loadNetworkInfo();
                return true;
            case R.id.network_menu_setting:

                // The limit is cut to an int for the text box, so 45.7 would be shown as "45".
                final String limitStr = String.valueOf((int) UserSession.getTrafficLimit());
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                View inflaterView = LayoutInflater.from(getContext())
                        .inflate(R.layout.dialog_one_edit,null,false);
                final EditText input = (EditText)inflaterView.findViewById(R.id.dialog_one_et);
                input.setText(limitStr, TextView.BufferType.EDITABLE);
                builder
                        .setTitle("流量警戒值(G)")
                        .setPositiveButton("设置", new TrafficThresholdClickListener(this,input,
                                limitStr))
                        .setNegativeButton("取消",null)
                        .setView(inflaterView);
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured once after the view exists; onStart and onStop set this same object back on the
        // wave view.
        layoutParams = waveView.getLayoutParams();
        setLoading(true);
    }

    @Override public void onResume() {
        super.onResume();
        new StringBuilder("OnResume")
                .append(layoutParams.width).append(",").append(layoutParams.height);
    }

    @Override public void onStart() {
        super.onStart();
        waveView.setLayoutParams(layoutParams);
    }

    @Override public void onStop() {
        super.onStop();
        waveView.setLayoutParams(layoutParams);
        // Only the request last stored by loadNetworkInfo is flagged; earlier ones were
        // overwritten in the field.
        if (request != null)
            request.h= true;
        new StringBuilder("OnStop")
                .append(layoutParams.width).append(",").append(layoutParams.height);
    }




}
