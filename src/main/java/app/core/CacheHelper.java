package app.core;

import com.vallenix.fileexplorer.App;

import java.io.File;

/** The app's cache folder, emptied at exit when anything was cached (MainActivityTask2 case 3). */
public final class CacheHelper {
    public static boolean active = hasFiles(App.instance.getCacheDir());

    private static boolean hasFiles(File dir) {
        String[] names = dir.list();
        return names != null && names.length > 0;
    }

    public static void release() {
        FileUtils2.clearCache();
        active = false;
    }
}
