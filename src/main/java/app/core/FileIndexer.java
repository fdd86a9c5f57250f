package app.core;

import com.vallenix.fileexplorer.App;
import android.content.SharedPreferences;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The files the user hid (selection menu "hide", the hidden files page restores them): their paths,
 * kept in the app's preferences. Changes collect in memory under lock until commit/flush writes them.
 */
public final class FileIndexer {
    public static final String TAG = "FileIndexer";
    private static final String KEY = "hidden_paths";
    public static final Object lock = new Object();
    public static final Collector collector = new Collector();
    /** True while hidden paths are being added (selection menu). */
    public static volatile boolean indexing;
    /** True while hidden paths are being restored (hidden files page). */
    public static volatile boolean inProgress;
    static final Set<String> hiddenPaths = new HashSet<>();

    private FileIndexer() {
    }

    /** Loads the hidden paths (start-up). */
    public static void init() {
        synchronized (lock) {
            hiddenPaths.clear();
            hiddenPaths.addAll(prefs().getStringSet(KEY, new HashSet<>()));
        }
    }

    public static boolean isHidden(String path) {
        synchronized (lock) {
            return hiddenPaths.contains(path);
        }
    }

    /** A folder can be hidden with its content only when it can be listed (shareInfo: its folder, when known). */
    public static boolean checkAccess(String name, Object shareInfo) {
        return shareInfo == null || new File(String.valueOf(shareInfo)).canRead();
    }

    /** Shows path again. */
    public static void restore(String path) {
        synchronized (lock) {
            hiddenPaths.remove(path);
        }
    }

    public static void commit() {
        synchronized (lock) {
            prefs().edit().putStringSet(KEY, new HashSet<>(hiddenPaths)).apply();
        }
    }

    public static void flush() {
        commit();
    }

    private static SharedPreferences prefs() {
        return PrefsUtil.getPrefs(App.appContext);
    }

    /** Takes the paths to hide. */
    public static final class Collector {
        /** Hides path; an accessible folder's or a file's path also goes to indexPaths, for the media index to drop. */
        public void addPath(String path, boolean directory, ArrayList indexPaths, boolean accessible) {
            synchronized (lock) {
                if (hiddenPaths.add(path) && (accessible || !directory)) {
                    indexPaths.add(path);
                }
            }
        }
    }
}
