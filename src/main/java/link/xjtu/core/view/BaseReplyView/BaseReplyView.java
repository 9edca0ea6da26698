/*
 * Declares an empty class with no fields or behaviour.
 */
package link.xjtu.core.view.BaseReplyView;

public class BaseReplyView {
}
