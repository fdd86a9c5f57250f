// Stand-in for the ADB shell file service's connection (the ADB helper app's binder service, started through ADB on the
// device; not rebuilt): initialize() connects to the helper's file service, which AdbFileService stands in for on this
// machine, so it is available from then on, and runs the step waiting for it (ShellState.current).
package com.vallenix.fileprovider.impl.local.adbshell;

import app.core.IFileService;

public final class AdbShellManager {
    /** Whether the helper's service is connected (a test may end the connection). */
    public static boolean connected;

    public static void initialize() {
        connected = true;
        Runnable waiting = ShellState.current;
        ShellState.current = null;
        if (waiting != null) {
            waiting.run();
        }
    }

    /** Whether the shell service is connected. */
    public static boolean isAvailable() {
        return connected;
    }

    public static void refresh() {
        connected = true;
    }

    /** The helper's file service, while connected. */
    public static IFileService getFileService() {
        return AdbFileService.getInstance();
    }
}
