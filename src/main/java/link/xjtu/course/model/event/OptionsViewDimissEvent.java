package link.xjtu.course.model.event;

/**
 * CourseActivity posts this on back press when CourseFragment is not showing.
 */
public class OptionsViewDimissEvent {
    // Event for dismiss the OptionsView
}
