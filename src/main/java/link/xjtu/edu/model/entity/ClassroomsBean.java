/*
 * One classroom name with its list of integer status values.
 */
package link.xjtu.edu.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassroomsBean {
    @SerializedName("classroom")
    public String classroom;

    @SerializedName("status")
    public List<Integer> status;
}
