/*
 * Inflates the settings layout and reads two optional string arguments in onCreate; the host must
 * implement SettingInteractionListener, which is held between attach and detach.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import link.xjtu.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class MainSettingFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Argument keys read in onCreate.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Stay null when the fragment has no arguments or a key is absent.
     */
    private String param1;
    private String param2;

    private SettingInteractionListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is checked first because a fragment created without arguments returns null
        // here.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_setting, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checked with instanceof, so a wrong host fails with RuntimeException rather than
        // ClassCastException.
        if (context instanceof SettingInteractionListener) {
            listener = (SettingInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The host reference is dropped on detach.
        listener = null;
    }

}
