/*
 * Holds DialogNPV, a public class declared with no members.
 */
package link.xjtu.course.view;

public class DialogNPV {
}
