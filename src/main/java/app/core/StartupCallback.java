package app.core;

import com.vallenix.fileexplorer.feature.activity.AceFirstActivity;

/**
 * The splash's start-up gate callbacks. Kind 0 is handed to the gate and runs once it is passed:
 * permission requests are allowed again and the permission flow goes on. Kind 1 runs 100 ms after
 * the gate intercepted and goes on with the flow only if the gate was passed meanwhile.
 */
public final class StartupCallback implements Runnable {
    public final AceFirstActivity activity;
    public final int kind;

    public StartupCallback(AceFirstActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (kind == 0) {
            activity.permissionRequestAllowed = true;
        }
        if (activity.permissionRequestAllowed && PermissionState.getInstance().state != 1) {
            activity.checkPermissions();
        }
    }
}
