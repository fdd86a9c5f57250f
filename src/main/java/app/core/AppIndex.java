package app.core;

import android.content.pm.ApplicationInfo;

import com.vallenix.fileexplorer.App;

import java.util.HashMap;

/** The installed apps by package name, read once from the package manager. */
public final class AppIndex {
    private static AppIndex instance;
    public final HashMap entries = new HashMap();

    public static synchronized AppIndex getInstance() {
        if (instance == null) {
            instance = new AppIndex();
            for (ApplicationInfo info : App.context.getPackageManager().getInstalledApplications(0)) {
                instance.entries.put(info.packageName, info);
            }
        }
        return instance;
    }
}
