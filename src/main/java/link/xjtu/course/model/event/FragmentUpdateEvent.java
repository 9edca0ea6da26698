/*
 * Pairs a course with an action code. CourseActivity opens the update fragment for that course on
 * START and goes back to the timetable on CLOSE.
 */
package link.xjtu.course.model.event;

import link.xjtu.course.model.entity.Course;

public class FragmentUpdateEvent {
    public static final int START = 1;
    public static final int CLOSE = 2;
    public Course course;
    public int type;

    public FragmentUpdateEvent(Course course, int type) {
        this.course = course;
        this.type = type;
    }
}
