package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Reads the icon of a file that carries its own: an APK's app icon. */
public final class FileInfoLoader {
    private FileInfoLoader() {
    }

    /** The file's info with its icon, or null when the file has no icon of its own. */
    public static FileInfo loadInfo(Context context, DataBuffer file) {
        String path = file.getPath();
        if (path == null || !path.toLowerCase().endsWith(".apk")) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo app = info.applicationInfo;
        app.sourceDir = path;
        app.publicSourceDir = path;
        return new FileInfo(path, app.loadIcon(pm));
    }
}
