/*
 * Display style for a message label: text, six-digit hex colors without '#', text size, an
 * optional border with width and corner radius, and four padding values. Gson reads it from JSON
 * and TagHelper applies it to a TextView.
 */
package link.xjtu.message.model.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.Arrays;

@Parcel
public class Tag {

    @SerializedName("text")
    public String text;
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("text_size")
    public int textSize;
    @SerializedName("has_border")
    public boolean hasBorder;
    @SerializedName("border_width")
    public int borderWidth;
    @SerializedName("border_color")
    public String borderColor;
    @SerializedName("corner_radius")
    public int corner_radius;
    @SerializedName("padding")
    public int[] padding;

    /**
     * Defaults for a newly created Tag; JSON fields that are absent keep these values, and the
     * empty text makes TagHelper hide the label.
     */
    public Tag() {
        text = "";
        textColor = "FF4081";
        textSize = 10;
        hasBorder = false;
        borderWidth = 0;
        borderColor = "FF4081";
        corner_radius = 5;
        padding = new int[]{5, 5, 5, 5};
    }

    public Tag(String text, String textColor, int textSize, boolean hasBorder, int borderWidth, String borderColor, int corner_radius, int[] padding) {
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.hasBorder = hasBorder;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.corner_radius = corner_radius;
        this.padding = padding;
    }

    /**
     * Ignores this instance's fields and returns a new bordered tag with a fixed label, border
     * width 1, and the default color, size, radius and padding.
     */
    public Tag acceptedTag() {
        return new Tag("已接受", "FF4081", 10, true, 1, "FF4081", 5, new int[]{5, 5, 5, 5});
    }

    @Override
    public String toString() {
        return "Tag {"
                + "text:" + text + '\n'
                + "textColor:" + textColor + '\n'
                + "textSize:" + textSize + '\n'
                + "padding:" + Arrays.toString(padding) + '\n'
                + "}";
    }
}
