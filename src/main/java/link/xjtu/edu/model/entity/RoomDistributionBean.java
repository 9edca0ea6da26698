/*
 * One building name with the list of its classrooms and their statuses.
 */
package link.xjtu.edu.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomDistributionBean {
    @SerializedName("building")
    public String building;

    @SerializedName("classroom")
    public List<ClassroomsBean> classrooms;

    @Override
    public String toString() {
        // classrooms must be non-null; the building name and the classroom list are joined with a
        // slash.
        return building + "/" + classrooms.toString();
    }
}
