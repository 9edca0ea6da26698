/*
 * One course result as parsed from JSON, holding term, course and exam details, the credit as a
 * float, a validity flag, and the score itself kept as a string.
 */
package link.xjtu.edu.model.entity;

import com.google.gson.annotations.SerializedName;

public class Score {
    @SerializedName("course_nature")
    public String courseNature;

    @SerializedName("semester")
    public String semester;

    @SerializedName("special_reason")
    public String specialReason;

    @SerializedName("test_nature")
    public String testNature;

    @SerializedName("credit")
    public float credit;

    @SerializedName("course_name")
    public String courseName;

    @SerializedName("course_code")
    public String courseCode;

    @SerializedName("school_year")
    public String schoolYear;

    @SerializedName("course_type")
    public String courseType;

    @SerializedName("is_valid")
    public boolean isValid;

    @SerializedName("score")
    public String score;

    /**
     * Gson can use this no-argument constructor to create an instance before it fills the fields.
     */
    public Score() {

    }

    @Override
    public String toString() {
        // Lists every field in declaration order for logging; string fields are quoted, while
        // credit and isValid are not.
        return "Score{" +
                "courseNature='" + courseNature + '\'' +
                ", semester='" + semester + '\'' +
                ", specialReason='" + specialReason + '\'' +
                ", testNature='" + testNature + '\'' +
                ", credit=" + credit +
                ", courseName='" + courseName + '\'' +
                ", courseCode='" + courseCode + '\'' +
                ", schoolYear='" + schoolYear + '\'' +
                ", courseType='" + courseType + '\'' +
                ", isValid=" + isValid +
                ", score='" + score + '\'' +
                '}';
    }
}
