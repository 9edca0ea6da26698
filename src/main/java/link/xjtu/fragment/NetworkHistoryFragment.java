/*
 * Draws the stored traffic history of the current account as a line chart above a list.
 * onCreateView configures the chart, loads the saved record list under the account name joined
 * with a fixed suffix, keeps at most the first ten records, sorts them with DateComparator, and
 * hands the same list to populateChart and HistoryAdapter. populateChart turns each record into
 * one point whose x index is its position in the sorted list and whose y value is its amount in
 * gigabytes, with the date as the axis label.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import link.xjtu.R;
import link.xjtu.model.TrafficInfo;
import link.xjtu.model.TrafficRecord;
import link.xjtu.helper.UserSession;

public class NetworkHistoryFragment extends Fragment {

    private UserSession prefs;
    RecyclerView.Adapter adapter;
    private LineChart chart;


    public NetworkHistoryFragment() {
        // Required empty public constructor
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used, so the session helper does not hold on to the activity.
        prefs = UserSession.getInstance(getContext().getApplicationContext());
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_network_history, container, false);
        chart = (LineChart)rootView.findViewById(R.id.network_history_list);
        chart.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.window_background));
        chart.setDescription("");
        // Dragging, scaling and pinch zoom are off, so the chart stays fixed at its fitted size.
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setEnabled(true);
        //legend
        chart.getLegend().o();
        chart.setDrawGridBackground(false);
        //axes
        chart.getAxisRight().o();
        final com.github.mikephil.charting.c.l leftAxis = chart.getAxisLeft();
        leftAxis.q();
        leftAxis.m();
        leftAxis.c();
        leftAxis.H = com.github.mikephil.charting.c.n.a;
        leftAxis.a();
        leftAxis.u();
        final com.github.mikephil.charting.c.j xAxis = chart.getXAxis();
        xAxis.m();
        xAxis.c();
        xAxis.z = com.github.mikephil.charting.c.k.b;
        xAxis.a();
        xAxis.t = 2;
        //alarm line
        com.github.mikephil.charting.c.g lineThreshold = new com.github.mikephil.charting.c.g(
                "流量警戒线45.0GB");
        lineThreshold.c = ContextCompat.getColor(getContext(), R.color.md_red_A700);
        lineThreshold.b = com.github.mikephil.charting.j.f.a(2f);
        lineThreshold.m();
        lineThreshold.k();

        leftAxis.a(lineThreshold);
        //load data
        List<TrafficRecord> list = (List<TrafficRecord>) UserSession.PreferenceHolder.load
                (prefs.getAccount()
                 + "NETWORK_HISTORY_LIST");
        // No saved history gives an empty list, so the chart gets an empty data set and the list
        // shows no rows.
        if (list == null){
            list = new ArrayList<>(10);
        } else if (list.size() > 10) {
            // subList is a view of the loaded list, so 14 saved records give indices 0 to 9.
            // Trimming comes before sorting, which keeps the first ten as stored rather than the
            // ten earliest by date.
            list = list.subList(0,10);
        }
        final RecyclerView historyList = ((RecyclerView) rootView.findViewById(R.id.history_list));
        historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        final List<TrafficRecord> finalList = list;
        // Sorting in place means the chart points and the list rows share one order.
        Collections.sort(finalList, new DateComparator(this));
        populateChart(finalList);
        chart.r();
        chart.invalidate();
        adapter = new HistoryAdapter(this, finalList, getContext());
        historyList.setAdapter(adapter);
        historyList.setHasFixedSize(true);
        return rootView;
    }

    private void populateChart(List<TrafficRecord> list) {
        if (list != null) {
            final ArrayList<String> xAxis = new ArrayList<>();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // The first two characters of each date are dropped for the label, e.g. "20160512"
                // would be shown as "160512"; a date shorter than two characters throws
                // StringIndexOutOfBoundsException.
                xAxis.add(list.get(i).date.substring(2));
            }
            ArrayList<com.github.mikephil.charting.d.h> vals = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                TrafficRecord record = list.get(i);
                float gb = TrafficInfo.toGigabytes(record.amount, record.unit);
                // Using i as the x index ties point i to label i of the axis list built above.
                vals.add(new com.github.mikephil.charting.d.h(gb, i));
            }
            com.github.mikephil.charting.d.j dataSet =
                    new com.github.mikephil.charting.d.j(vals, "DataSet 1");
            dataSet.y = true;
            dataSet.d = 0.1f;
            dataSet.x = false;
            dataSet.C = com.github.mikephil.charting.j.f.a( 1.2f);
            dataSet.a = new ArrayList<>();
            // A single white entry, so every point of the line shares one colour.
            dataSet.a.add(Color.WHITE);
            dataSet.k();
            dataSet.a();
            com.github.mikephil.charting.d.i newData =
                    new com.github.mikephil.charting.d.i(xAxis, dataSet);
            newData.i();
            newData.j();
            chart.setData(newData);
        }
    }

    @Override public void onDetach() {
        super.onDetach();
    }
}
