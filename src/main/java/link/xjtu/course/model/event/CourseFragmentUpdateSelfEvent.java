package link.xjtu.course.model.event;

/**
 * Carries no data; CourseActivity rebuilds CourseFragment and rereads the current week when it
 * arrives.
 */
public class CourseFragmentUpdateSelfEvent {
    // Event for update the Course Fragment Interface
    // Update itself!
}
