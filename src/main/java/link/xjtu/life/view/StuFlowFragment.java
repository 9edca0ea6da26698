/*
 * Traffic page: inflates its data-bound layout, sets the toolbar title, styles the line chart,
 * then binds a StuFlowViewModel that fills the recycler view. Chart setup runs before the view
 * model is bound, in three steps: frame, axes with a warning limit line, and an empty LineData
 * container. onDestroy releases the view model if one was bound.
 */
package link.xjtu.life.view;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import link.xjtu.R;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.databinding.LifeStuFlowFragmentBinding;
import link.xjtu.life.viewmodel.StuFlowViewModel;

public class StuFlowFragment extends BaseFragment {
  LifeStuFlowFragmentBinding binding;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    // attachToRoot is false because the fragment manager adds the returned root view itself.
    binding = DataBindingUtil.inflate(inflater,R.layout.life_stu_flow_fragment, container, false);

    setupToolBar(R.string.life_stu_flow_title);
    setupChart();
    // A new view model is created per view inflation; the binding keeps it so onDestroy can reach
    // it.
    StuFlowViewModel viewModel = new StuFlowViewModel(getContext());
    binding.setViewModel(viewModel);
    viewModel.setupRecyclerView(binding.rvLifeStuFlow);
    return binding.getRoot();
  }

  private void setupChart() {
    setupBasicChart();
    setupAxis();
    setupDataSet();
  }

  /**
   * Static chart: dragging, scaling and pinch zoom are off, and the legend, grid background and
   * right axis are hidden, leaving only the left axis for values.
   */
  private void setupBasicChart() {
    LineChart chart = binding.chartStuFlow;
    chart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    chart.setDescription("");
    chart.setDragEnabled(false);
    chart.setScaleEnabled(false);
    chart.setPinchZoom(false);
    chart.setEnabled(true);
    chart.getLegend().setEnabled(false);
    chart.setDrawGridBackground(false);
    chart.getAxisRight().setEnabled(false);
  }

  private void setupAxis() {
    //set left axis
    YAxis y = binding.chartStuFlow.getAxisLeft();
    // Six labels, not forced, so the chart may choose a nearby step count.
    y.setLabelCount(6, false);
    y.setTextColor(Color.WHITE);
    y.setDrawAxisLine(false);
    y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    y.setDrawGridLines(false);
    // set Xaxis
    XAxis x = binding.chartStuFlow.getXAxis();
    x.setTextColor(Color.WHITE);
    x.setDrawAxisLine(false);
    x.setPosition(XAxis.XAxisPosition.BOTTOM);
    x.setDrawGridLines(false);
    x.setSpaceBetweenLabels(2);

    // Limit line at 45 on the left axis; since the float is concatenated, its label ends in
    // 45.0GB.
    addLimitedLine(y, 45);
  }

  private void addLimitedLine(YAxis y, float limit) {
    // The label text means traffic warning line, followed by the limit value and the GB unit.
    LimitLine limitLine = new LimitLine(limit, "流量警戒线" + limit + "GB");
    limitLine.setLineColor(ContextCompat.getColor(getContext(), R.color.half_white));
    limitLine.setLineWidth(2f);
    limitLine.setTextColor(Color.WHITE);
    limitLine.setTextSize(12f);
    y.addLimitLine(limitLine);
  }

  private void setupDataSet() {
    LineDataSet set1 = new LineDataSet(null, "DataSet 1");
    set1.setDrawCubic(true);
    set1.setCubicIntensity(0.1f);
    set1.setDrawCircles(false);
    set1.setLineWidth(1.2f);
    set1.setCircleColor(Color.WHITE);
    set1.setColor(Color.WHITE);
    set1.setDrawHorizontalHighlightIndicator(false);
    LineData data = new LineData();
    data.setValueTextSize(9f);
    data.setDrawValues(false);
    binding.chartStuFlow.setData(data);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check covers a destroy where no view model was ever bound.
    if (binding.getViewModel() != null) {
      binding.getViewModel().destroy();
    }
  }
}
