/*
 * Inflates fragment_recruit_detail without binding any data. It needs a host that implements
 * RecruitDetailListener, copies the optional "param1" and "param2" arguments into fields, and
 * clears the listener on detach.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import link.xjtu.R;

public class RecruitDetailFragment extends Fragment {


    private String param1;
    private String param2;
    private RecruitDetailListener listener;


    public RecruitDetailFragment() {
        // Required empty public constructor
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a RecruitDetailListener, including a null context, fails with a
        // RuntimeException.
        if (context instanceof RecruitDetailListener) {
            listener = (RecruitDetailListener) context;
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
        return inflater.inflate(R.layout.fragment_recruit_detail, container, false);
    }

    @Override public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the activity after it detaches.
        listener = null;
    }
}
