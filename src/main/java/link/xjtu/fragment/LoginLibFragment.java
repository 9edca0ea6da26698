/*
 * Shows the library login screen with a button, title and hint over a transparent status bar. The
 * host must implement both NicknameListener and LibLoginListener. The button's
 * LibLoginButtonListener receives this fragment with its session and client.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import link.xjtu.R;
import link.xjtu.helper.UserSession;
import link.xjtu.network.ApiClient;
import link.xjtu.util.UiUtils;

public class LoginLibFragment extends Fragment {
    ApiClient requestManager;
    private Button loginButton;
    TextView titleView;
    TextView hintView;
    private LibLoginListener libListener;
    UserSession userHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Both casts must succeed; either failure is rethrown as a ClassCastException naming
            // the context.
            listener = (NicknameListener) context;
            libListener = (LibLoginListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context
                    .toString()
                    + " must implement OnLoginClickListener");
        }
    }

    NicknameListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getActivity already returns the host here because onAttach runs before onCreate.
        userHelper = UserSession.getInstance(getActivity().getApplicationContext());
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        UiUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(), R.color.colorTransparent));
        View view = inflater.inflate(R.layout.fragment_login_lib, container, false);

        // The client is fetched with the application context each time a view is created.
        requestManager = ApiClient.getInstance(getActivity().getApplicationContext());
        loginButton = (Button) view.findViewById(R.id.loginButton);
        titleView = (TextView) view.findViewById(R.id.title);
        hintView = (TextView) view.findViewById(R.id.hint);

        // The listener receives this fragment, including the package-private session, client and
        // text views.
        loginButton.setOnClickListener(new LibLoginButtonListener(this));
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

}
