/*
 * Request body for submitting one teacher evaluation: the base request fields plus the course
 * number, a general comment, a list of integer scores and a free comment, each serialized under
 * its snake_case JSON name.
 */
package link.xjtu.edu.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import link.xjtu.core.net.BaseRequest;

public class EvalRequest extends BaseRequest {
    @SerializedName("course_num")
    public String courseNum;

    @SerializedName("general_comment")
    public String generalComment;

    @SerializedName("score")
    public List<Integer> score;

    @SerializedName("comment")
    public String comment;

    public EvalRequest(int id, String userToken, String newToken, String courseNum, String generalComment, List<Integer> score, String comment) {
        super(id, userToken, newToken);
        this.courseNum = courseNum;
        this.generalComment = generalComment;
        this.score = score;
        this.comment = comment;
    }
}
