// Stand-in for the ADB shell file service (a device service through Shizuku/ADB, not available here): only the members the app calls; the service is never available.
package com.vallenix.fileprovider.impl.local.adbshell;

import android.os.ParcelFileDescriptor;

public final class AdbShellFiles {
    /** Opens a file through the shell service: null, the service is not available (callers fall back). */
    public static ParcelFileDescriptor openFile(int mode, String path) {
        return null;
    }
}
