/**
 * Stand-in for PermissionsDispatcher 2.x (permissions.dispatcher), which no registry serves at a
 * version with this API: marks a class whose permission checks go through a hand-kept
 * *PermissionsDispatcher class.
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
