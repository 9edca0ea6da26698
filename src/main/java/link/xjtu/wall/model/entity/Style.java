/*
 * Colors for a confession card, mapped by Gson from bg_color, text_color and bottom_color. The
 * no-arg constructor supplies six-hex-digit strings without a leading '#', and these remain
 * whenever the JSON omits a key.
 */
package link.xjtu.wall.model.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * 表白卡片风格设置类
 */
@Parcel
public class Style {
    public Style(String bgColor, String textColor,  String bottomColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.bottomColor = bottomColor;
    }
    public Style() {
        this.bgColor = "ffffff";
        this.textColor = "000000";
        this.bottomColor = "666666";
    }

    @SerializedName("bg_color")
    public String bgColor;
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("bottom_color")
    public String bottomColor;


    @Override
    public String toString() {
        return "Style{" +
                "bgColor='" + bgColor + '\'' +
                ",textColor='" + textColor + '\'' +
                ", bottomColor='" + bottomColor + '\'' +
                '}';
    }
}
