/*
 * Score reply shaped as a nested list: an outer list of inner lists of Score entries.
 */
package link.xjtu.edu.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScoreResponse {
    @SerializedName("score_list")
    public List<List<Score>> scoreList;

    public ScoreResponse() {

    }
}
