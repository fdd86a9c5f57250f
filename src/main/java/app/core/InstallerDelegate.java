package app.core;

import android.app.Dialog;

import org.zeroturnaround.zip.ZipUtil;

import java.io.File;

/**
 * Installs an XAPK (a zip of APK files plus app data): unpacks its parts and keeps the dialog
 * shown meanwhile. Unpacking throws org.zeroturnaround.zip.ZipException on a broken archive.
 */
public final class InstallerDelegate {
    public Object dialog;

    public void dismissDialog() {
        if (dialog instanceof Dialog && ((Dialog) dialog).isShowing()) {
            ((Dialog) dialog).dismiss();
        }
    }

    /** Unpacks the APK files at the archive's top level into outDir; a plain APK is copied there as it is. */
    public void unzip(String zipPath, String outDir, XapkProgressListener listener) {
        if (zipPath.endsWith(".apk")) {
            try {
                java.nio.file.Files.copy(new File(zipPath).toPath(), new File(outDir, new File(zipPath).getName()).toPath(),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } catch (java.io.IOException e) {
                throw new org.zeroturnaround.zip.ZipException(e.getMessage());
            }
        } else {
            ZipUtil.unpack(new File(zipPath), new File(outDir), name -> name.endsWith(".apk") && name.indexOf('/') < 0 ? name : null);
        }
        listener.onUnpacked(outDir);
    }

    /** Unpacks the app data (the archive's Android/ folder, e.g. obb files) under outDir. */
    public void unzipData(String zipPath, String outDir, XapkProgressListener listener) {
        ZipUtil.unpack(new File(zipPath), new File(outDir), name -> name.startsWith("Android/") ? name : null);
        listener.onUnpacked(outDir);
    }
}
