package app.core;

/** Guards a permission request that is in flight; PermissionChecks holds the one instance. */
public final class PermissionLock {
}
