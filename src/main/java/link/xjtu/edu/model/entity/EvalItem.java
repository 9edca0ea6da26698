/*
 * Teacher-evaluation entry parsed from JSON, and parcelable through EvalItem$$Parcelable, which
 * builds it with the public no-argument constructor and sets its public fields directly.
 */
package link.xjtu.edu.model.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class EvalItem {
    @SerializedName("course_name")
    public String courseName;

    @SerializedName("teacher")
    public String teacher;

    @SerializedName("course_num")
    public String courseNum;

    @SerializedName("type")
    public String type;

    @SerializedName("status")
    public String status;

    @SerializedName("count")
    public int count;

    public EvalItem() {}

    /**
     * Shortens courseName to its first num characters plus "..." when it is longer; for example, a
     * 12-character name with num 8 returns 8 characters followed by "...", while an 8-character
     * name is returned unchanged. courseName must not be null.
     */
    public String getCourseNameLimitedNum(int num) {
        String tmp = courseName;
        if(courseName.length() > num) {
            tmp = tmp.substring(0, num) + "...";
        }
        return tmp;
    }

    @Override
    public String toString() {
        return "EvalItem{" +
                "courseName='" + courseName + '\'' +
                ", courseNum='" + courseNum + '\'' +
                ", teacher='" + teacher + '\'' +
                ", type='" + type + '\'' +
                ", status=" + status +
                ", count=" + count +
                '}';
    }
}
