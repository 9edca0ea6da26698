/*
 * Carries the selected week number. CourseActivity's week picker posts it one-based.
 */
package link.xjtu.course.model.event;

/**
 * 更换周次时用到
 */
public class WeekChangedEvent {
    public int newWeek;

    public WeekChangedEvent(int newWeek) {
        this.newWeek = newWeek;
    }
}
