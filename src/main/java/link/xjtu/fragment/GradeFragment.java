/*
 * Shows the user's grade table in a list and lets the menu reload it from the server. onCreateView
 * fills the adapter from the cached "gradetable" entry and calls loadGrades. loadGrades builds a
 * request from the session's user id and encoded token and queues it through ApiClient, with
 * response and error listeners that receive this fragment. The loading flag is shared by
 * loadGrades, setLoading and onCreateOptionsMenu, so the refresh item shows the latest state
 * whether or not the menu exists yet. The host context must implement both CampusCardNavigator and
 * NewsLectureListener.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import link.xjtu.R;
import link.xjtu.helper.UserSession;
import link.xjtu.model.GradeTable;
import link.xjtu.network.ApiClient;
import link.xjtu.widget.SpacingDecoration;

public class GradeFragment extends Fragment {
    UserSession userHelper;
    private ApiClient requestManager;
    private Menu menu;
    RecyclerView gradeList;
    /**
     * Request built by the most recent loadGrades call, or null when the user id, the token or the
     * encoded token was missing; onStop reads it.
     */
    private com.a.a.a.o gradeRequest;
    /**
     * Last value passed to setLoading, kept so onCreateOptionsMenu can apply it once the refresh
     * item exists.
     */
    private boolean loading;
    GradeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化请求管理器
        requestManager = ApiClient.getInstance(getContext().getApplicationContext());
        // Both singletons are fetched here, before onCreateView runs, so loadGrades can use them
        // on its first call.
        userHelper = UserSession.getInstance(getContext());

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Kept so setLoading can look up the refresh item; it stays null until the options menu is
        // built.
        this.menu = menu;
        inflater.inflate(R.menu.menu_grade, menu);
        // The menu is null until this point, so any setLoading call made earlier only recorded
        // the state. This applies that state once the refresh item exists.
        setLoading(loading);
    }

    /**
     * A request is built only when the user id and stored token are both non-null and the token
     * encodes to a non-null value; the body is a JSON object holding user_id and user_token. If
     * any piece is missing, request stays null and the spinner is turned off instead of queuing.
     * Example: a user id with a null token goes to the else branch, leaves gradeRequest null, and
     * calls setLoading(false).
     */
    private void loadGrades() {
        com.a.a.a.n request = null;
        ApiClient client = requestManager;
        final String username = userHelper.getUserId();
        final String pwd = userHelper.getToken();
        GradeResponseListener listener = new GradeResponseListener(this);
        GradeErrorListener errorListener = new GradeErrorListener(this);
        if (username != null && pwd != null) {
            String url = client.baseUrl + "/stuInfo/getStuScore/";
            Map<String, String> params = new HashMap<>(3);
            params.put("user_id", username);
            String token = client.encodeToken(pwd);
            if (token != null) {
                params.put("user_token", token);
                JSONObject body = new JSONObject(params);
                request = new com.a.a.a.n(url, body, listener, errorListener);
                request.j = new com.a.a.f(client.timeoutMs, client.maxRetries, client.backoffMultiplier);
            }
        } else {
            new StringBuilder("Some param is Null").append(username).append(",").append(pwd);
        }
        gradeRequest = request;
        if (gradeRequest != null) {
            gradeRequest.j = new com.a.a.f(30000, 3, 1.2f);
            // The spinner is switched on before the request is queued.
            setLoading(true);
            requestManager.addToRequestQueue(gradeRequest);
        } else {
            setLoading(false);
        }
    }

    /**
     * Records the state first, then sets the refresh item's action view to the progress layout for
     * true or clears it for false; without a menu or item, only the field changes.
     */
    public final void setLoading(boolean status) {
        loading = status;
        MenuItem item;
        if (menu != null && (item = menu.findItem(R.id.loadGradeItem)) != null) {
            if (status)
                MenuItemCompat.setActionView(item, R.layout.actionbar_indeterminate_progress);
            else
                MenuItemCompat.setActionView(item, null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.loadGradeItem:
                // loadGrades may switch the spinner straight back off when credentials are
                // missing.
                setLoading(true);
                loadGrades();
                return true;
            case R.id.evaluateLectureItem:
                // Evaluation opens only when EVAL_FUNCTION_LIMIT is stored as false; a missing key
                // defaults to true and shows the not-open toast instead.
                if (!UserSession.cache.preferences.getBoolean("EVAL_FUNCTION_LIMIT", true))
                    navListener.openEvaluation();
                else
                    Toast.makeText(getContext(), "评教暂未开放", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        // Reached by the evaluation item and unknown ids; the refresh item already returned true
        // above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Sets h on the request from the last loadGrades call; nothing is done when that call
        // built no request.
        if (gradeRequest != null)
            gradeRequest.h = true;
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Both casts must succeed; a host missing either interface fails with a
            // ClassCastException naming the context.
            listener = (CampusCardNavigator) context;
            navListener = (NewsLectureListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context
                    .toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both host references are dropped so the fragment holds none after detaching.
        listener = null;
        navListener = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grade, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("成绩查询");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // Needed for onCreateOptionsMenu to run, which adds the refresh and evaluation items.
        setHasOptionsMenu(true);

        gradeList = (RecyclerView) view.findViewById(R.id.gradeList);
        // The adapter starts from whatever UserSession.cache returns for "gradetable".
        adapter = new GradeAdapter(this, (GradeTable) UserSession.cache.get("gradetable"));
        gradeList.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        gradeList.setLayoutManager(layoutManager);
        gradeList.addItemDecoration(new SpacingDecoration(getResources().getDimension(R.dimen.padding)));
        // Runs before the menu exists, so this call only records the loading state for the menu.
        loadGrades();
        return view;
    }

    /**
     * Set in onAttach and cleared in onDetach; onOptionsItemSelected uses it to open the
     * evaluation screen.
     */
    private NewsLectureListener navListener;
    CampusCardNavigator listener;
}
