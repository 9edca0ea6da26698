/**
 * Stand-in for PermissionsDispatcher 2.x (permissions.dispatcher), which no registry serves at a
 * version with this API: marks the method that explains why the listed permissions are needed,
 * taking a PermissionRequest to go on or cancel.
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnShowRationale {
    String[] value();
}
