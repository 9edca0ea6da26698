/**
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves: the
 * x labels and the line data sets of a LineChart, and how values are written on it.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<String> mXVals;
    private final List<LineDataSet> mDataSets = new ArrayList<>();
    private float mValueTextSize = 9f;
    private boolean mDrawValues = true;

    public LineData() {
        mXVals = new ArrayList<>();
    }

    public LineData(List<String> xVals, LineDataSet dataSet) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        if (dataSet != null) {
            mDataSets.add(dataSet);
        }
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    /**
     * @param size in dp, held to 6..24
     */
    public void setValueTextSize(float size) {
        mValueTextSize = Math.max(6f, Math.min(24f, size));
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
