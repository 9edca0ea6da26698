/*
 * Holds a week number, which is 0 when none is given.
 */
package link.xjtu.course.model.event;

public class CourseEvent {
    public int week;

    public CourseEvent() {
        this.week = 0;
    }

    public CourseEvent(int week) {
        this.week = week;
    }
}
