/**
 * Stand-in for WaveLoadingView (me.itangqi.waveloadingview), which no registry serves: a round
 * view filled with a wave of the wave colour up to the progress value (0 to 100).
 */
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {

    private static final int DEFAULT_WAVE_COLOR = Color.parseColor("#212121");

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();
    private final Path wave = new Path();
    private int progressValue = 50;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wavePaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        setWaveColor(DEFAULT_WAVE_COLOR);
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * @param progress the filled share in percent, held to 0..100
     */
    public void setProgressValue(int progress) {
        progressValue = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float diameter = Math.min(width, height);
        if (diameter <= 0) {
            return;
        }
        float border = diameter / 40f;
        float cx = width / 2f;
        float cy = height / 2f;
        float radius = diameter / 2f - border;
        float top = cy - radius;
        float bottom = cy + radius;
        float level = bottom - (bottom - top) * progressValue / 100f;
        float amplitude = diameter * 0.04f;

        circle.reset();
        circle.addCircle(cx, cy, radius, Path.Direction.CW);
        wave.reset();
        wave.moveTo(cx - radius, bottom);
        for (float x = cx - radius; x <= cx + radius; x += 2f) {
            double phase = 2 * Math.PI * (x - (cx - radius)) / (2 * radius);
            wave.lineTo(x, (float) (level + amplitude * Math.sin(phase)));
        }
        wave.lineTo(cx + radius, bottom);
        wave.close();

        canvas.save();
        canvas.clipPath(circle);
        canvas.drawPath(wave, wavePaint);
        canvas.restore();

        borderPaint.setStrokeWidth(border);
        canvas.drawCircle(cx, cy, radius, borderPaint);
    }
}
