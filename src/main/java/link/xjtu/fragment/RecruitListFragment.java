/*
 * Inflates fragment_recruit_list and does nothing else with the view. It needs a host that
 * implements RecruitListListener, copies the optional "param1" and "param2" arguments into fields,
 * and clears the listener on detach.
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
public class RecruitListFragment extends Fragment {


    private String param1;
    private String param2;
    private RecruitListListener listener;


    public RecruitListFragment() {
        // Required empty public constructor
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a RecruitListListener, including a null context, fails with a
        // RuntimeException.
        if (context instanceof RecruitListListener) {
            listener = (RecruitListListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement " +
                    "OnFragmentInteractionListener");
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_recruit_list, container, false);
    }

    @Override public void onDetach() {
        super.onDetach();
        // Cleared so the fragment stops referring to the activity once detached.
        listener = null;
    }
}
