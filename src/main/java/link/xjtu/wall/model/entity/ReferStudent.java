/*
 * Target person of a confession, mapped by Gson from the keys name, academy and class. The no-arg
 * constructor sets all three to empty strings, which remain for any key missing from the JSON.
 */
package link.xjtu.wall.model.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * 被指定对象信息类
 *
 * 目前 里面仅包含 表白要指向的人的基本信息
 *
 */
@Parcel
public class ReferStudent {

    @SerializedName("name")
    public String studentName;
    @SerializedName("academy")
    public String studentAcademy;
    @SerializedName("class")
    public String studentClass;

    public ReferStudent(){
        this.studentName = "";
        this.studentAcademy = "";
        this.studentClass = "";
    }
    /**
     * The second argument is stored in studentAcademy, and toString prints that same value under
     * the label major.
     */
    public ReferStudent(String studentName, String studentMajor, String studentClass) {
        this.studentName = studentName;
        this.studentAcademy = studentMajor;
        this.studentClass = studentClass;
    }
    @Override
    public String toString() {
        return "ReferStudent{" +
                "name='" + studentName + '\'' +
                ",major='" + studentAcademy + '\'' +
                ", class='" + studentClass + '\'' +
                '}';
    }
}
