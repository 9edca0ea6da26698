/*
 * Maps each course-type label in the evaluation reply to its list of target strings.
 */
package link.xjtu.edu.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Target {
    @SerializedName("理论")
    public List<String> 理论;

    @SerializedName("实验")
    public List<String> 实验;

    @SerializedName("体育课程")
    public List<String> 体育课程;

    @SerializedName("艺术课程")
    public List<String> 艺术课程;

    @SerializedName("医学见习课")
    public List<String> 医学见习课;

    /**
     * Returns the list for a matching label, which is null if the reply lacked that key, and a new
     * empty list for any other label; a null targetName throws in the switch.
     */
    public List<String> getCurrTarget(String targetName) {
        List<String> targets;

        switch(targetName) {
            case "理论": targets = 理论; break;
            case "实验": targets = 实验; break;
            case "医学见习课": targets = 医学见习课; break;
            case "艺术课程": targets = 艺术课程; break;
            case "体育课程": targets = 体育课程; break;
            default: targets = new ArrayList<>(0);
        }

        return targets;
    }
}
