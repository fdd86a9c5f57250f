// Stand-in for the ADB shell file service (the ADB helper app's binder service, a device service): files are opened
// through the helper's file service, which AdbFileService stands in for on this machine.
package com.vallenix.fileprovider.impl.local.adbshell;

import android.os.ParcelFileDescriptor;

public final class AdbShellFiles {
    /** Opens a file through the helper's file service; null when it cannot. */
    public static ParcelFileDescriptor openFile(int mode, String path) {
        return AdbFileService.getInstance().openFileDescriptor(mode, path);
    }
}
