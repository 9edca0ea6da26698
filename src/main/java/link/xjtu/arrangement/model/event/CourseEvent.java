/*
 * Message carrying a course as a single string.
 */
package link.xjtu.arrangement.model.event;

/**
 * 课程表的课程信息
 */
public class CourseEvent {

    public String course;
    public CourseEvent(String course){
        this.course = course;
    }
    public CourseEvent(){}
}
