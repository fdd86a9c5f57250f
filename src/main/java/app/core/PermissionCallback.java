package app.core;

/**
 * Receives the final result, and the forward step together with the denied permissions and a
 * callback.
 */
public interface PermissionCallback {
    void onPermissionResult(PermissionResult result);

    void onForwardResult(ForwardScope scope, DeniedPermissions permissions, ForwardCallback callback);
}
