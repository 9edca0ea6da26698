/*
 * Request body for posting a confession: the text is sent under content, the target person as a
 * nested refer_student object, and two ids under community_id and option_id.
 */
package link.xjtu.wall.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 创建表白请求数据类
 */

public class Confession {
    @SerializedName("content")
    public String confessionContent;
    @SerializedName("refer_student")
    public ReferStudent referStudent;
    @SerializedName("community_id")
    public String communityId;
    @SerializedName("option_id")
    public String optionId;

    public Confession(String confessionContent, ReferStudent referStudent, String communityId, String optionId) {
        this.confessionContent = confessionContent;
        this.referStudent = referStudent;
        this.communityId = communityId;
        this.optionId = optionId;
    }
}
