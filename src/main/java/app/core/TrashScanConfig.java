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
    private static TrashScanConfig instance;

    public static synchronized TrashScanConfig getInstance(Context context) {
        if (instance == null) {
            instance = new TrashScanConfig();
        }
        SharedPreferences prefs = CoroutineRunner.getPrefs(context.getApplicationContext());
        if (prefs.getBoolean("trash_large_file_not_show", false)) {
            java.util.ArrayList<TrashType> types = new java.util.ArrayList<>(java.util.Arrays.asList(TrashManager.DEFAULT_TYPES));
            types.remove(TrashType.LARGE_FILE);
            scanTypes = types.toArray(new TrashType[0]);
        } else {
            scanTypes = TrashManager.DEFAULT_TYPES;
        }
        return instance;
    }
}
