/**
 * Stand-in for NumberPickerView (cn.carbswang.android.numberpickerview.library), which no
 * registry serves: a wheel over a list of strings, built on android.widget.NumberPicker.
 */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context) {
        super(context);
        init();
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The entries are picked, not typed.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Shows the given entries, keeping the current position where it is still in range.
     */
    public void refreshByNewDisplayedValues(String[] display) {
        if (display == null || display.length == 0) {
            throw new IllegalArgumentException("display must hold at least one value");
        }
        int current = getValue() - getMinValue();
        // The values must be cleared first: NumberPicker checks them against the range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(display.length - 1);
        setDisplayedValues(display);
        setValue(Math.min(Math.max(current, 0), display.length - 1));
    }

    /**
     * The entry shown at the current position.
     */
    public String getContentByCurrValue() {
        String[] values = getDisplayedValues();
        if (values == null) {
            return String.valueOf(getValue());
        }
        return values[getValue() - getMinValue()];
    }
}
