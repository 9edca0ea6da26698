/**
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves: a
 * view that keeps its LineData and draws each data set as a (optionally cubic) line over the x
 * labels, with y axis labels, limit lines, a description and a legend, growing from left to right
 * when animated. Touch gestures (drag, scale, pinch zoom) are only kept as settings.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Draws everything in onDraw from the stored settings. It finds the y range over all entries and
 * shrinks the content area for outside axis labels, x labels and the footer. It then paints the
 * grid background, both y axes with their limit lines, and the x axis. Next come each data set,
 * drawn up to the share of entries given by mPhaseX, which animateX drives from 0 to 1, and last
 * the legend and description. One shared Paint and Path serve every element, so each step sets the
 * style, colour and text size it needs before drawing.
 */
public class LineChart extends View {

    private static final String NO_DATA_TEXT = "No chart data available.";

    private LineData mData;
    private String mDescription = "Description";
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDrawGridBackground = true;

    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();

    private float mPhaseX = 1f;
    private ValueAnimator mAnimator;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void setDescription(String description) {
        mDescription = description;
        invalidate();
    }

    /**
     * The library's chart pans, scales and pinch-zooms by these three flags; this view handles no
     * touch events and never reads them.
     */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Draws the lines growing from left to right over the given time.
     */
    public void animateX(int durationMillis) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mPhaseX = 0f;
        mAnimator.start();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private boolean hasEntries() {
        if (mData == null) {
            return false;
        }
        for (LineDataSet set : mData.getDataSets()) {
            if (!set.getYVals().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setShader(null);
        if (!hasEntries()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }

        // Value range of the y axes: from zero (or the lowest value below it) to the highest value,
        // with some room on top.
        float yMin = 0f;
        float yMax = 0f;
        int xCount = mData.getXVals().size();
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getYVals()) {
                yMin = Math.min(yMin, e.getVal());
                yMax = Math.max(yMax, e.getVal());
                xCount = Math.max(xCount, e.getXIndex() + 1);
            }
        }
        if (yMax - yMin == 0f) {
            yMax = yMin + 1f;
        }
        yMax += (yMax - yMin) * 0.1f;

        // Content area, leaving room for the labels of the shown axes.
        float left = getPaddingLeft() + dp(8);
        float right = getWidth() - getPaddingRight() - dp(8);
        float top = getPaddingTop() + dp(8);
        float bottom = getHeight() - getPaddingBottom() - dp(8);
        if (mAxisLeft.isEnabled() && mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            left += labelWidth(mAxisLeft, yMin, yMax) + dp(4);
        }
        if (mAxisRight.isEnabled() && mAxisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            right -= labelWidth(mAxisRight, yMin, yMax) + dp(4);
        }
        float xLabelHeight = dp(mXAxis.getTextSize()) + dp(4);
        XAxis.XAxisPosition xPosition = mXAxis.getPosition();
        if (mXAxis.isEnabled() && (xPosition == XAxis.XAxisPosition.BOTTOM || xPosition == XAxis.XAxisPosition.BOTH_SIDED)) {
            bottom -= xLabelHeight;
        }
        if (mXAxis.isEnabled() && (xPosition == XAxis.XAxisPosition.TOP || xPosition == XAxis.XAxisPosition.BOTH_SIDED)) {
            top += xLabelHeight;
        }
        if (mLegend.isEnabled() || (mDescription != null && !mDescription.isEmpty())) {
            bottom -= dp(mLegend.getTextSize()) + dp(6);
        }
        if (right <= left || bottom <= top) {
            return;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, mPaint);
        }

        float xStep = xCount > 1 ? (right - left) / (xCount - 1) : 0f;
        drawYAxis(canvas, mAxisLeft, true, left, right, top, bottom, yMin, yMax);
        drawYAxis(canvas, mAxisRight, false, left, right, top, bottom, yMin, yMax);
        drawXAxis(canvas, left, right, top, bottom, xStep, xLabelHeight);

        for (LineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set, left, top, bottom, xStep, yMin, yMax);
        }

        float footerY = getHeight() - getPaddingBottom() - dp(6);
        if (mLegend.isEnabled()) {
            drawLegend(canvas, left, footerY);
        }
        if (mDescription != null && !mDescription.isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(9));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - dp(8), footerY, mPaint);
        }
    }

    private static String format(float value) {
        if (value == Math.round(value)) {
            return String.valueOf(Math.round(value));
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }

    private float labelWidth(YAxis axis, float yMin, float yMax) {
        mPaint.setTextSize(dp(axis.getTextSize()));
        return Math.max(mPaint.measureText(format(yMin)), mPaint.measureText(format(yMax)));
    }

    private float yToPixel(float value, float top, float bottom, float yMin, float yMax) {
        return bottom - (value - yMin) / (yMax - yMin) * (bottom - top);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean isLeft, float left, float right,
            float top, float bottom, float yMin, float yMax) {
        if (!axis.isEnabled()) {
            return;
        }
        float axisX = isLeft ? left : right;
        int count = axis.getLabelCount();
        mPaint.setTextSize(dp(axis.getTextSize()));
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        // Outside labels sit beyond the axis line, inside ones over the chart.
        boolean towardsLeft = isLeft == outside;
        mPaint.setTextAlign(towardsLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = towardsLeft ? axisX - dp(4) : axisX + dp(4);
        for (int i = 0; i < count; i++) {
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float y = yToPixel(value, top, bottom, yMin, yMax);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(0.5f));
                mPaint.setColor(Color.GRAY);
                canvas.drawLine(left, y, right, y, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(axis.getTextColor());
            canvas.drawText(format(value), labelX, y + dp(axis.getTextSize()) / 3f, mPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(axisX, top, axisX, bottom, mPaint);
        }
        for (LimitLine limitLine : axis.getLimitLines()) {
            if (!limitLine.isEnabled() || limitLine.getLimit() < yMin || limitLine.getLimit() > yMax) {
                continue;
            }
            float y = yToPixel(limitLine.getLimit(), top, bottom, yMin, yMax);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(limitLine.getLineWidth()));
            mPaint.setColor(limitLine.getLineColor());
            canvas.drawLine(left, y, right, y, mPaint);
            if (limitLine.getLabel() != null && !limitLine.getLabel().isEmpty()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(limitLine.getTextColor());
                mPaint.setTextSize(dp(limitLine.getTextSize()));
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(limitLine.getLabel(), right - dp(4), y - dp(limitLine.getLineWidth()) - dp(2), mPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, float left, float right, float top, float bottom,
            float xStep, float labelHeight) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        List<String> labels = mData.getXVals();
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        float widest = 0f;
        for (String label : labels) {
            widest = Math.max(widest, mPaint.measureText(label));
        }
        float room = widest + mXAxis.getSpaceBetweenLabels() * mPaint.measureText("h");
        int every = xStep > 0 ? Math.max(1, (int) Math.ceil(room / xStep)) : 1;
        XAxis.XAxisPosition position = mXAxis.getPosition();
        for (int i = 0; i < labels.size(); i += every) {
            float x = left + i * xStep;
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(0.5f));
                mPaint.setColor(Color.GRAY);
                canvas.drawLine(x, top, x, bottom, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawText(labels.get(i), x, bottom + labelHeight - dp(2), mPaint);
            }
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawText(labels.get(i), x, top - dp(4), mPaint);
            }
            if (position == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                canvas.drawText(labels.get(i), x, bottom - dp(4), mPaint);
            }
            if (position == XAxis.XAxisPosition.TOP_INSIDE) {
                canvas.drawText(labels.get(i), x, top + labelHeight, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(Color.GRAY);
            boolean atTop = position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.TOP_INSIDE;
            float y = atTop ? top : bottom;
            canvas.drawLine(left, y, right, y, mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float left, float top, float bottom,
            float xStep, float yMin, float yMax) {
        List<Entry> entries = set.getYVals();
        int shown = (int) Math.ceil(entries.size() * mPhaseX);
        if (shown == 0) {
            return;
        }
        float[] xs = new float[shown];
        float[] ys = new float[shown];
        for (int i = 0; i < shown; i++) {
            xs[i] = left + entries.get(i).getXIndex() * xStep;
            ys[i] = yToPixel(entries.get(i).getVal(), top, bottom, yMin, yMax);
        }

        mPath.reset();
        mPath.moveTo(xs[0], ys[0]);
        float intensity = set.getCubicIntensity();
        for (int i = 1; i < shown; i++) {
            if (set.isDrawCubicEnabled()) {
                int prevPrev = Math.max(i - 2, 0);
                int next = Math.min(i + 1, shown - 1);
                float prevDx = (xs[i] - xs[prevPrev]) * intensity;
                float prevDy = (ys[i] - ys[prevPrev]) * intensity;
                float curDx = (xs[next] - xs[i - 1]) * intensity;
                float curDy = (ys[next] - ys[i - 1]) * intensity;
                mPath.cubicTo(xs[i - 1] + prevDx, ys[i - 1] + prevDy, xs[i] - curDx, ys[i] - curDy,
                        xs[i], ys[i]);
            } else {
                mPath.lineTo(xs[i], ys[i]);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        canvas.drawPath(mPath, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        if (set.isDrawCirclesEnabled()) {
            mPaint.setColor(set.getCircleColor());
            for (int i = 0; i < shown; i++) {
                canvas.drawCircle(xs[i], ys[i], dp(4), mPaint);
            }
        }
        if (mData.isDrawValuesEnabled()) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(mData.getValueTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < shown; i++) {
                canvas.drawText(format(entries.get(i).getVal()), xs[i], ys[i] - dp(6), mPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas, float x, float baseline) {
        float textSize = dp(mLegend.getTextSize());
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (LineDataSet set : mData.getDataSets()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, baseline - textSize, x + textSize, baseline, mPaint);
            x += textSize + dp(4);
            String label = set.getLabel() == null ? "" : set.getLabel();
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x, baseline, mPaint);
            x += mPaint.measureText(label) + dp(12);
        }
    }
}
