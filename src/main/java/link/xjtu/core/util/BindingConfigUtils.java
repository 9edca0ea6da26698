/*
 * Data binding adapters that let layout attributes drive a SwipeRefreshLayout, a TextInputLayout
 * error, a LineChart of flow history, a WaveLoadingView's color and progress, and an
 * AdvancedWebView's URL. The refreshing attribute is two-way. The class-level InverseBindingMethod
 * reads isRefreshing whenever refreshingAttrChanged fires, and setOnRefreshListener fires that
 * event before running the bound listener. setRefreshing writes back only when the value actually
 * differs.
 */
package link.xjtu.core.util;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingListener;
import android.databinding.InverseBindingMethod;
import android.databinding.InverseBindingMethods;
import android.databinding.adapters.ListenerUtil;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.orhanobut.logger.Logger;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.List;

import link.xjtu.R;
import link.xjtu.life.model.entity.StuFlowHistory;
import link.xjtu.life.viewmodel.StuFlowViewModel;

import me.itangqi.waveloadingview.WaveLoadingView;

@InverseBindingMethods(value = {
    @InverseBindingMethod(type = SwipeRefreshLayout.class, attribute = "refreshing",
        event = "refreshingAttrChanged", method = "isRefreshing"),
})
public class BindingConfigUtils {

  @BindingAdapter(value = {"onRefreshListener", "refreshingAttrChanged"}, requireAll = false)
  public static void setOnRefreshListener(SwipeRefreshLayout view,
      final SwipeRefreshLayout.OnRefreshListener newValue,
      final InverseBindingListener refreshingAttrChanged) {
    // The wrapper does nothing unless a refresh listener is bound. It notifies the binding first,
    // so the refreshing value is read back from the view before the bound listener runs.
    SwipeRefreshLayout.OnRefreshListener listener = () -> {
      if (newValue != null) {
        if (refreshingAttrChanged != null) {
          refreshingAttrChanged.onChange();
        }
        newValue.onRefresh();
      }
    };
    // trackListener stores the new wrapper under the view tag id and returns the previous one, so
    // rebinding replaces the old wrapper instead of stacking wrappers.
    final SwipeRefreshLayout.OnRefreshListener oldValue = ListenerUtil.trackListener(view, listener,
        R.id.onRefreshListener);
    if (oldValue != null) {
      view.setOnRefreshListener(null);
    }
    view.setOnRefreshListener(listener);
  }

  @BindingAdapter("refreshing")
  public static void setRefreshing(SwipeRefreshLayout view, boolean refreshing) {
    if (refreshing != view.isRefreshing()) {
      view.setRefreshing(refreshing);
    }
  }

  @BindingAdapter(value = {"error"})
  public static void setErrorMsg(TextInputLayout layout, String comment) {
    layout.setError(comment);
  }

  @BindingAdapter(value = {"history"})
  public static void setHistory(LineChart chart, List<StuFlowHistory> list) {
    Logger.d("Set History");
    // A null list leaves the chart's current data untouched.
    if (list != null) {
      ArrayList<String> xVals = new ArrayList<>();
      int size = list.size();
      for (int i = 0; i < size; i++) {
        // Drops the first two characters of each time label; any time shorter than two characters
        // makes substring throw.
        xVals.add(list.get(i).time.substring(2));
      }

      ArrayList<Entry> vals1 = new ArrayList<>();
      for (int i = 0; i < size; i++) {
        StuFlowHistory history = list.get(i);
        // The y value is the summed flow, and the x index is the list position i, which keeps
        // every point aligned with its label in xVals.
        float val = StuFlowViewModel.sumFlow(history.inflow, history.outflow);
        vals1.add(new Entry(val, i));
      }

      LineDataSet set1 = new LineDataSet(vals1, "DataSet 1");
      set1.setDrawCubic(true);    //如果设置了该值，则Cubic生效
      set1.setCubicIntensity(0.1f);
      set1.setDrawCircles(false);
      set1.setLineWidth(1.2f);
      // -1 as an ARGB int is 0xFFFFFFFF, opaque white, for both circles and line.
      set1.setCircleColor(-1);
      set1.setColor(-1);
      set1.setDrawHorizontalHighlightIndicator(false);

      // create a data object with the datasets
      LineData data = new LineData(xVals, set1);
      data.setValueTextSize(9f);
      data.setDrawValues(false);
      Logger.d("set data");
      // set data
      chart.setData(data);
      // Animates the x axis over 1000 ms; invalidate then forces a redraw with the new data.
      chart.animateX(1000);
      chart.invalidate();
    }
  }

  @BindingAdapter("wlv_waveColor")
  public static void setWaveColor(WaveLoadingView view, int color) {
    view.setWaveColor(color);
  }

  /**
   * 用此方法来加载webview
   */
  @BindingAdapter("loadUrl")
  public void loadUrl(View view, String url) {
    // The bound view must be an AdvancedWebView, or this cast throws ClassCastException.
    AdvancedWebView webView = (AdvancedWebView) view;
    webView.loadUrl(url);
  }

  @BindingAdapter(value = {"progress"})
  public static void setProgressValue(WaveLoadingView view, int progressValue) {
    view.setProgressValue(progressValue);
  }

}
