/*
 * Teacher-evaluation reply: the evaluation items, a notification text and the targets for each
 * course type.
 */
package link.xjtu.edu.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EvalResponse {
    @SerializedName("teacher_evluations")
    public List<EvalItem> evaluations;

    @SerializedName("notification")
    public String notification;

    @SerializedName("targets")
    public Target target;
}
