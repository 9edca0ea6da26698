/*
 * Applies a Tag's style to a TextView: visibility, text, size, color, padding, and an optional
 * rounded border background. Call setTag after construction, and again after replacing the public
 * tag field.
 */
package link.xjtu.message.model;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import link.xjtu.message.model.entity.Tag;

public class TagHelper {
    public TextView textView;
    public Tag tag;

    public TagHelper(TextView textView, Tag tag) {
        this.textView = textView;
        this.tag = tag;
    }

    public void setTag() {
        // INVISIBLE rather than GONE keeps the empty tag's space in the layout.
        if (tag.text.equals("")) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        textView.setTextSize(tag.textSize);
        textView.setText(tag.text);
        // Stored colors are six hex digits without '#'; the "#ff" prefix adds a fully opaque
        // alpha, so "FF4081" becomes "#ffFF4081".
        textView.setTextColor(Color.parseColor("#ff" + tag.textColor));
        // padding is stored as top, left, bottom, right
        textView.setPadding(tag.padding[1], tag.padding[0], tag.padding[3], tag.padding[2]);
        if (tag.hasBorder) {
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(tag.corner_radius);
            border.setStroke(tag.borderWidth, Color.parseColor("#ff" + tag.borderColor));
            textView.setBackground(border);
            Log.d("tag::", tag.hasBorder + "");
        } else {
            // Clearing matters when the same TextView earlier received a bordered tag, since
            // setTag can run more than once on it.
            textView.setBackground(null);
        }
    }
}
