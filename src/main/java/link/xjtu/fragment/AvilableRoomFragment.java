/*
 * Shows the idle-classroom page. onCreateView makes the toolbar the support action bar, keeps the
 * WebView in a field and queues a request to the campusInfo/getIdleClassroom endpoint using the
 * client's timeout and retry settings. The reply goes to RoomListSuccessListener or
 * RoomListErrorListener, each built with this fragment. showRoomPage needs webView to be set
 * first; it loads a URL with JavaScript enabled and hands navigation to RoomWebViewClient.
 */
package link.xjtu.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import link.xjtu.R;
import link.xjtu.network.ApiClient;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 */
public class AvilableRoomFragment extends android.support.v4.app.Fragment {

    /**
     * Assigned in onCreateView and null before the view exists, so showRoomPage must not run
     * earlier.
     */
    WebView webView;
    ApiClient apiClient;
    public AvilableRoomFragment() {
        // Required empty public constructor
    }

    // Shows the idle classroom page in the web view.
    static void showRoomPage(AvilableRoomFragment fragment, String url) {
        fragment.webView.loadUrl(url);
        // SINGLE_COLUMN lays the page content into one column the width of the view.
        fragment.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        fragment.webView.getSettings().setJavaScriptEnabled(true);
        fragment.webView.requestFocus();
        // Once a WebViewClient is set, link navigation stays inside this WebView instead of
        // opening a browser.
        fragment.webView.setWebViewClient(new RoomWebViewClient(fragment));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_avilable_room, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.main_toolbar);
        toolbar.setTitle("空闲教室");

        AppCompatActivity actionBarActivity;
        actionBarActivity = (AppCompatActivity) getActivity();
        actionBarActivity.setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = actionBarActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        webView = (WebView) view.findViewById(R.id.room_webview);

        apiClient = ApiClient.getInstance(getActivity().getApplicationContext());
        ApiClient client = apiClient;
        // Both listeners hold this fragment, so a reply can reach its webView field.
        RoomListSuccessListener successListener = new RoomListSuccessListener(this);
        RoomListErrorListener errorListener = new RoomListErrorListener(this);
        String url = client.baseUrl + "/campusInfo/getIdleClassroom/";
        // The body argument is null; only the URL and the two listeners are passed.
        com.a.a.p request = new com.a.a.a.n(url, null, successListener, errorListener);
        // Uses the client's shared timeoutMs, maxRetries and backoffMultiplier rather than fixed
        // numbers.
        request.j = new com.a.a.f(client.timeoutMs, client.maxRetries, client.backoffMultiplier);
        apiClient.addToQueue(request);

        return view;
    }

}
