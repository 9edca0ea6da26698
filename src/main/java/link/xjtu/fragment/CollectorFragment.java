/*
 * Lists the user's saved items. onCreateView reads the collector list and the lecture collector
 * list from UserSession's data storage and passes both to CollectorAdapter along with this
 * fragment. A list that is null or empty is replaced by a one-item list holding a placeholder
 * named 空空如也, so the adapter always receives non-empty lists. The host must implement
 * CollectorListener, and the reference is kept until detach.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import link.xjtu.R;
import link.xjtu.helper.UserSession;
import link.xjtu.model.Collector;
import link.xjtu.model.Lecture;

/**
 * A simple {@link Fragment} subclass.
 */
public class CollectorFragment extends Fragment {

    CollectorListener listener;

    public CollectorFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement CollectorListener gets a ClassCastException naming
            // it.
            listener = (CollectorListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement CollectorListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_collector, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.main_toolbar);
        toolbar.setTitle("关于我们");

        AppCompatActivity actionBarActivity;
        actionBarActivity = (AppCompatActivity) getActivity();
        actionBarActivity.setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = actionBarActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.collector_recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        UserSession helper = UserSession.getInstance(getContext());
        List<Collector> collectors = helper.dataStorage.getCollectorList();
        if (collectors == null || collectors.size() == 0) {
            collectors = new ArrayList<Collector>(1);
            // The placeholder has only its name set; every other field keeps its default.
            Collector fakeCollector = new Collector();
            fakeCollector.name = "空空如也";
            collectors.add(fakeCollector);
        }

        List<Lecture> lectures = helper.dataStorage.getLectureCollectorList();
        if (lectures == null || lectures.size() == 0) {
            lectures = new ArrayList<>(1);
            // The other three Lecture constructor arguments are empty strings.
            lectures.add(new Lecture("空空如也", "", "", ""));
        }

         // The adapter receives the fragment plus both lists, which are never null at this point.
         CollectorAdapter mAdapter = new CollectorAdapter(this, collectors, lectures);

        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached activity is no longer referenced.
        listener = null;
    }
}
