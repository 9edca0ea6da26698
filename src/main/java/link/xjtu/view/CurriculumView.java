package link.xjtu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import link.xjtu.R;

/**
 * Draws one line of text centred in the padded area, and an optional drawable over it.
 */
public class CurriculumView extends View {

    //region properties
    private String exampleString;
    private int exampleColor = Color.RED;
    /**
     * This field default is the fallback when the attribute is absent, so the text size is 0
     * unless one is set.
     */
    private float exampleDimension = 0;
    private Drawable exampleDrawable;

    private TextPaint textPaint;
    private float textWidth;
    private float textBottom;
    //endregion

    //region constructors
    public CurriculumView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public CurriculumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    /**
     * A defStyle of 0 means no default style attribute is applied.
     */
    public CurriculumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }
    //endregion

    private void updatePaint() {
        textPaint.setTextSize(exampleDimension);
        textPaint.setColor(exampleColor);
        textWidth = exampleString != null ? textPaint.measureText(exampleString) : 0;
        textBottom = textPaint.getFontMetrics().bottom;
    }

    private void initAttributes(AttributeSet attributeSet, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attributeSet, R.styleable.CurriculumView, defStyle, 0);

        exampleString = a.getString(
                R.styleable.CurriculumView_exampleString);
        exampleColor = a.getColor(
                R.styleable.CurriculumView_exampleColor,
                exampleColor);
        // Use getDimensionPixelSize or getDimensionPixelOffset when dealing with
        // values that should fall on pixel boundaries.
        exampleDimension = a.getDimension(
                R.styleable.CurriculumView_exampleDimension,
                exampleDimension);

        if (a.hasValue(R.styleable.CurriculumView_exampleDrawable)) {
            exampleDrawable = a.getDrawable(
                    R.styleable.CurriculumView_exampleDrawable);
            // Lets the drawable ask this view to redraw itself. The hasValue check prevents
            // calling this on a missing drawable.
            exampleDrawable.setCallback(this);
        }

        // All reads must come before this, because the TypedArray must not be used after recycle.
        a.recycle();

        // Set up a default TextPaint object
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);

        // Fills textWidth and textBottom before the first draw.
        updatePaint();
    }

    //region public methods
    /**
     * Gets the example color attribute value.
     *
     * @return The example color attribute value.
     */
    public int getExampleColor() {
        return exampleColor;
    }

    /**
     * Gets the example dimension attribute value.
     *
     * @return The example dimension attribute value.
     */
    public float getExampleDimension() {
        return exampleDimension;
    }

    /**
     * Gets the example drawable attribute value.
     *
     * @return The example drawable attribute value.
     */
    public Drawable getExampleDrawable() {
        return exampleDrawable;
    }

    /**
     * Gets the example string attribute value.
     *
     * @return The example string attribute value.
     */
    public String getExampleString() {
        return exampleString;
    }
    //endregion

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the text.
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        if (exampleString != null) {
            // Example: width 200, padding 10 on each side, textWidth 60 gives x = 10 + (180 - 60)
            // / 2 = 70. With contentHeight 100 and textBottom 5, y = 10 + 105 / 2 = 62.5.
            canvas.drawText(exampleString,
                    paddingLeft + (contentWidth - textWidth) / 2.0f,
                    paddingTop + (contentHeight + textBottom) / 2.0f,
                    textPaint);
        }

        // Draw the example drawable on top of the text.
        if (exampleDrawable != null) {
            // Bounds are set on every draw, so they follow size and padding changes. Drawing after
            // the text puts the drawable on top.
            exampleDrawable.setBounds(paddingLeft, paddingTop,
                    paddingLeft + contentWidth, paddingTop + contentHeight);
            exampleDrawable.draw(canvas);
        }
    }

    //region public methods
    /**
     * Sets the view's example color attribute value. In the example view, this color
     * is the font color.
     *
     * @param exampleColor The example color attribute value to use.
     */
    public void setExampleColor(int exampleColor) {
        this.exampleColor = exampleColor;
        updatePaint();
    }

    /**
     * Sets the view's example dimension attribute value. In the example view, this dimension
     * is the font size.
     *
     * @param exampleDimension The example dimension attribute value to use.
     */
    public void setExampleDimension(float exampleDimension) {
        this.exampleDimension = exampleDimension;
        updatePaint();
    }

    /**
     * Sets the view's example drawable attribute value. In the example view, this drawable is
     * drawn above the text.
     *
     * @param exampleDrawable The example drawable attribute value to use.
     */
    public void setExampleDrawable(Drawable exampleDrawable) {
        // No updatePaint call is needed here, because the drawable is not measured.
        this.exampleDrawable = exampleDrawable;
    }

    /**
     * Sets the view's example string attribute value. In the example view, the example string
     * is the text to draw.
     *
     * @param exampleString The example string attribute value to use.
     */
    public void setExampleString(String exampleString) {
        this.exampleString = exampleString;
        updatePaint();
    }
    //endregion
}
