/*
 * Hosts a WebView with zoom controls and JavaScript enabled, driven by a CourseWebViewClient that
 * gets this fragment. When the network is available and credentials are stored, it also queues a
 * login request through ApiClient whose success and error listeners receive this fragment. The
 * host must implement LoginClickListener.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.a.a.a.o;

import link.xjtu.R;
import link.xjtu.helper.UserSession;
import link.xjtu.network.ApiClient;

public class EditCourseFragment extends Fragment {
    private WebView webView;
    LoginClickListener listener;
    UserSession userHelper;
    ApiClient apiClient;


    public EditCourseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (LoginClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnLoginClickListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is passed to the UserSession and ApiClient singletons.
        userHelper = UserSession.getInstance(getActivity().getApplicationContext());
        apiClient = ApiClient.getInstance(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_course, container, false);
        webView = (WebView)rootView.findViewById(R.id.editor_web_view);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://203.0.113.1:8000/api/1.0/auth/login/");
        webView.setWebViewClient(new CourseWebViewClient(this));


        // The network check only gates the login request; the page load above happens regardless.
        if (!ApiClient.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "网络没有打开", Toast.LENGTH_LONG).show();
        } else {
            String username = userHelper.getUsername();
            String password = userHelper.getPassword();
            // A login request is built only when both stored values are non-null; otherwise
            // nothing is sent.
            if (username != null && password != null) {
                o request = apiClient.login(username, password,
                        new LoginSuccessListener(this),
                        new LoginErrorListener(this));
                // A null request from apiClient.login produces a generic error toast instead of
                // being queued.
                if (request != null) {
                    apiClient.addRequest(request);
                } else {
                    Toast.makeText(getContext(), "未知错误", Toast.LENGTH_SHORT).show();
                }
            } else {
                new StringBuilder().append(username).append(" ").append(password);
            }
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
