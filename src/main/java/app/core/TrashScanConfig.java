package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.lorvono.trash.TrashType;

/**
 * What the junk cleaner scans for. getInstance reads the settings: large files join the scan
 * unless "trash_large_file_not_show" is set.
 */
public final class TrashScanConfig {
    public static TrashType[] scanTypes = TrashManager.DEFAULT_TYPES;
    public static int scanOptions;
    /** Paths the user chose to keep out of future scans (pref "trash_ignore_list"). */
    public static final java.util.Set<String> ignoredPaths = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());
    private static TrashScanConfig instance;

    public static synchronized TrashScanConfig getInstance(Context context) {
        if (instance == null) {
            instance = new TrashScanConfig();
        }
        SharedPreferences prefs = CoroutineRunner.getPrefs(context.getApplicationContext());
        ignoredPaths.addAll(prefs.getStringSet("trash_ignore_list", java.util.Collections.<String>emptySet()));
        if (prefs.getBoolean("trash_large_file_not_show", false)) {
            java.util.ArrayList<TrashType> types = new java.util.ArrayList<>(java.util.Arrays.asList(TrashManager.DEFAULT_TYPES));
            types.remove(TrashType.LARGE_FILE);
            scanTypes = types.toArray(new TrashType[0]);
        } else {
            scanTypes = TrashManager.DEFAULT_TYPES;
        }
        return instance;
    }

    /** Keeps path (a file, a folder or an app's data folder) out of future scans. */
    public static void ignore(Context context, String path) {
        ignoredPaths.add(path);
        CoroutineRunner.getPrefs(context.getApplicationContext()).edit()
                .putStringSet("trash_ignore_list", new java.util.HashSet<>(ignoredPaths)).apply();
    }

    public static boolean isIgnored(String path) {
        return path != null && ignoredPaths.contains(path);
    }
}
