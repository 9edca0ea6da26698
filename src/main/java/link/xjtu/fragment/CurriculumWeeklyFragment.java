/*
 * Shows a week grid: a RecyclerView backed by a WeeklyAdapter that receives this fragment and its
 * context. The host must implement WeeklyListener, and that reference is cleared on detach.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import link.xjtu.R;

public class CurriculumWeeklyFragment extends Fragment {
    private WeeklyListener listener;

    @SuppressWarnings("unused")
    public CurriculumWeeklyFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        try {
            listener = (WeeklyListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_curriculum_week, container,
                false);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Seven spans per row, so items fill rows of seven.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerView.setAdapter(new WeeklyAdapter(this, getContext()));
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
