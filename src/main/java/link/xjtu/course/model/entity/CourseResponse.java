/*
 * Holds the timetable as a nested list of courses, read from the JSON key courseList.
 */
package link.xjtu.course.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseResponse {
    @SerializedName("courseList") public List<List<Course>> courseDayList;
}
