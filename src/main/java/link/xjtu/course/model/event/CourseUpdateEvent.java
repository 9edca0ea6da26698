/*
 * An event carrying one int code; the class defines the constants UPDATE, CREATE and REMOVE for
 * that code.
 */
package link.xjtu.course.model.event;

public class CourseUpdateEvent {
    public static final int UPDATE = 1;
    public static final int CREATE = 2;
    public static final int REMOVE = 3;
    public int event;

    public CourseUpdateEvent(int event) {
        this.event = event;
    }
}
