/*
 * Student details as the server returns them inside user_info, and as UserPref stores them through
 * its converter. toString lists every field in quotes, printing null for one that is missing.
 */
package link.xjtu.user.model.entity;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("stu_id")
    public String stuId;
    @SerializedName("name")
    public String name;
    @SerializedName("college")
    public String college;
    @SerializedName("academy")
    public String academy;
    @SerializedName("major")
    public String major;

    @Override
    public String toString() {
        return "UserInfo{" +
                "stuId='" + stuId + '\'' +
                ", name='" + name + '\'' +
                ", college='" + college + '\'' +
                ", academy='" + academy + '\'' +
                ", major='" + major + '\'' +
                '}';
    }
}
