/*
 * Declares a BaseFragment subclass that adds no members of its own.
 */
package link.xjtu.core.view;

public class BasePermissionFragment extends BaseFragment{
}
