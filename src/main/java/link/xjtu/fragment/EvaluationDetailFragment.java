/*
 * Inflates the evaluation detail layout. It reads two optional string arguments into fields and
 * holds an EvaluationDetailListener host reference between attach and detach.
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
 * Activities that contain this fragment must implement the
 * {@link EvaluationDetailListener} interface
 * to handle interaction events.
 */
public class EvaluationDetailFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    private EvaluationDetailListener listener;

    public EvaluationDetailFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checks the type with instanceof and throws a RuntimeException rather than catching a
        // failed cast.
        if (context instanceof EvaluationDetailListener) {
            listener = (EvaluationDetailListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both parameters stay null when no arguments were set.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_evaluation_detail, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
