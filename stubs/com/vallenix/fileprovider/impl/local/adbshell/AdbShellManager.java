// Stand-in for the ADB shell file service (a device service through Shizuku/ADB, not available here): only the members the app calls; the service is never available.
package com.vallenix.fileprovider.impl.local.adbshell;

public final class AdbShellManager {
    private static boolean initialized;

    public static void initialize() {
        initialized = true;
    }

    /** Whether the shell service is connected: never, here. */
    public static boolean isAvailable() {
        return false;
    }

    public static void refresh() {
        initialized = true;
    }
}
