/*
 * Backs the campus network-usage screen: the constructor requests the account's usage from the
 * repository, refreshes the observable history list, and pushes four current values into a list
 * adapter. setupRecyclerView must have run before that response arrives, because the success
 * handler writes to the adapter it creates. sumFlow is a static helper that adds an inflow and an
 * outflow string in gigabytes.
 */
package link.xjtu.life.viewmodel;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import link.xjtu.R;
import link.xjtu.core.BaseViewModel;
import link.xjtu.life.LifeRepository;
import link.xjtu.life.model.entity.StuFlow;
import link.xjtu.life.model.entity.StuFlowHistory;
import link.xjtu.life.model.entity.StuFlowResponse;

public class StuFlowViewModel extends BaseViewModel {
    public ObservableArrayList<StuFlowHistory> historyList = new ObservableArrayList<>();
    LifeRepository repository;
    private StuFlowAdapter adapter;

    public StuFlowViewModel(Context context) {
        super(context);
        repository = new LifeRepository(context);
        // The success handler replaces the history list wholesale, so repeated responses never
        // accumulate duplicates. Errors go to the inherited onError handler.
        repository.getStuFlow().subscribe(
                stuFlowResponse -> {
                    Logger.d(stuFlowResponse.histories.toString());
                    historyList.clear();
                    historyList.addAll(stuFlowResponse.histories);
                    adapter.setNewData(toList(stuFlowResponse.getStuFlow()));
                    Logger.d(stuFlowResponse.getStuFlow().toString());
                    Log.d("flow:", stuFlowResponse.histories.toString());
                },
                onError);
    }

    /**
     * Both values are first normalised to a GB string and then summed as floats; for example
     * "512MB" and "1.5GB" give 0.5 + 1.5 = 2.0.
     */
    public static float sumFlow(String inflow, String outflow) {
        String inflowGb = mbToGb(inflow);
        String outflowGb = mbToGb(outflow);
        return getFlowVal(inflowGb) + getFlowVal(outflowGb);
    }

    /**
     * Anything under a megabyte is treated as zero. "512MB" becomes 0.5 and is returned as
     * "0.5GB". Strings with any other unit, such as GB, pass through unchanged.
     */
    private static String mbToGb(String flow) {
        if (flow.contains("KB")) {
            return "0.00GB";
        } else if (flow.contains("MB")) {
            float mbVal = Float.parseFloat(flow.replace("MB", ""));
            float gbVal = mbVal / 1024;
            return String.valueOf(gbVal) + "GB";
        } else {
            return flow;
        }
    }

    private static float getFlowVal(String flowWithUnit) {
        // All unit suffixes are stripped, so the string must be a plain number once its unit is
        // removed, or parseFloat throws.
        String val = flowWithUnit.replace("MB", "").replace("GB", "").replace("KB", "");
        return Float.parseFloat(val);
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new StuFlowAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The order here must match the titles array in the adapter, because each row's title is
     * chosen by its position.
     */
    public List<String> toList(StuFlow stuFlow) {
        List<String> list = new ArrayList<>(5);
        list.add(stuFlow.inflow);
        list.add(stuFlow.outflow);
        list.add(stuFlow.charge);
        list.add(stuFlow.ipAddress);
        return list;
    }

    class StuFlowAdapter extends BaseQuickAdapter<String> {
        private String[] items = {"入流量", "出流量", "费用", "IP地址"};

        public StuFlowAdapter(List data) {
            super(R.layout.life_stu_flow_item, data);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, String item) {
            // The position indexes the four titles, so the adapter must hold at most four rows.
            int pos = viewHolder.getAdapterPosition();
            Logger.d(pos + "," + items[pos]);
            viewHolder.setText(R.id.tv_life_stu_flow_title, items[pos]);
            viewHolder.setText(R.id.tv_life_stu_flow_content, item);
        }
    }
}
