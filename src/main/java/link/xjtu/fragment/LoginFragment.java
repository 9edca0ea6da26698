/*
 * Shows a login screen with a button, title and hint over a transparent status bar. The button's
 * LoginButtonListener receives this fragment, and the host must implement OnLoginClickListener,
 * which is held between attach and detach.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import link.xjtu.R;
import link.xjtu.network.ApiClient;
import link.xjtu.util.UiUtils;

public class LoginFragment extends Fragment {
    ApiClient requestManager;
    private Button loginButton;
    TextView titleView;
    TextView hintView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not an OnLoginClickListener fails here with a ClassCastException
            // naming the context.
            listener = (OnLoginClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context
                    .toString()
                    + " must implement OnLoginClickListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates nothing and does not call super, so this fragment adds no menu items even
        // though setHasOptionsMenu is on.
        new StringBuilder("1").append(menu);
    }

    OnLoginClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        UiUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(), R.color.colorTransparent));
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        requestManager = ApiClient.getInstance(getActivity().getApplicationContext());
        loginButton = (Button) view.findViewById(R.id.loginButton);
        titleView = (TextView) view.findViewById(R.id.title);
        hintView = (TextView) view.findViewById(R.id.hint);

        // The listener receives the fragment, and through it the package-private client and text
        // views.
        loginButton.setOnClickListener(new LoginButtonListener(this));
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item shows the same toast, then falls through to the default handling.
        Toast.makeText(getActivity(), "Click on Menu", Toast.LENGTH_SHORT).show();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The host reference is dropped on detach.
        listener = null;
    }
}
