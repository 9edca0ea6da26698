/*
 * Event posted with a course number; when EduActivity receives it, it pops its top fragment.
 */
package link.xjtu.edu.model.event;

public class FinishEvalEvent {
    public String courseNum;

    public FinishEvalEvent(String courseNum) {
        this.courseNum = courseNum;
    }
}
