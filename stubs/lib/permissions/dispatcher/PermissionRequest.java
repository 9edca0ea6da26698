/**
 * Stand-in for PermissionsDispatcher 2.x (permissions.dispatcher), which no registry serves at a
 * version with this API: a pending permission request that the rationale lets go on or cancels.
 */
package permissions.dispatcher;

public interface PermissionRequest {

    void proceed();

    void cancel();
}
