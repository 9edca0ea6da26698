/**
 * Stand-in for PermissionsDispatcher 2.x (permissions.dispatcher), which no registry serves at a
 * version with this API: marks the method that runs once the listed permissions are held.
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    String[] value();

    int maxSdkVersion() default 0;
}
