/*
 * Request body that attaches a ReferStudent entity, sent under refer_student, to the confession
 * named by confession_id, with the base user fields; WallService posts it in its referStudent
 * call.
 */
package link.xjtu.wall.model;

import com.google.gson.annotations.SerializedName;

import link.xjtu.core.net.BaseRequest;
import link.xjtu.wall.model.entity.ReferStudent;

/**
 * 破案
 */

public class ReferStudentRequest extends BaseRequest {
    @SerializedName("confession_id")
    public String confessionId;
    @SerializedName("refer_student")
    public ReferStudent referStudent;

    public ReferStudentRequest(int userId, String token, String newToken, String confessionId, ReferStudent referStudent) {
        super(userId, token, newToken);
        this.confessionId = confessionId;
        this.referStudent = referStudent;
    }
}
