package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import java.io.File;
import java.io.IOException;

/** What the APK properties read from an APK file: its info with icon, and its signing certificate. */
public final class ApkUtils {
    private ApkUtils() {
    }

    /** The APK's info (PlayerSource.parseApk) with its icon; null when the file is no readable APK. */
    public static ApkInfo loadApkInfo(Context context, FileItem file) {
        ApkInfo info = PlayerSource.parseApk(new File(file.getPath()), file.getPath());
        if (info.status == 1) {
            return null;
        }
        FileInfo withIcon = FileInfoLoader.loadInfo(context, file);
        info.icon = withIcon == null ? null : withIcon.getIcon();
        return info;
    }

    /** Feeds digest the signing certificate of the APK at path; IOException when it has none. */
    public static void digestSignature(String path, ChecksumDigest digest) throws IOException {
        PackageInfo info = AppUtils2.app.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        Signature[] signatures = info == null ? null : info.signatures;
        if (signatures == null || signatures.length == 0) {
            throw new IOException("no signature: " + path);
        }
        byte[] certificate = signatures[0].toByteArray();
        digest.update(certificate, certificate.length);
    }
}
