package app.core;

import android.content.SharedPreferences;

/**
 * A folder's view and sort choices from the sort popup: viewMode packs type and size in base 3,
 * sortType indexes the four sort items, sortOrder is 0 or 1. Stored in the runtime preferences
 * per path, with the entry under the default key used for folders that have none.
 */
public final class FolderViewSettings {
    public static final String DEFAULT_KEY = "*";
    public int viewMode;
    public int sortType;
    public int sortOrder;

    public static FolderViewSettings load(String path) {
        SharedPreferences prefs = PrefsManager.getInstance().prefs;
        String key = path == null || !prefs.contains("folder_view_mode:" + path) ? DEFAULT_KEY : path;
        FolderViewSettings settings = new FolderViewSettings();
        settings.viewMode = prefs.getInt("folder_view_mode:" + key, 0);
        settings.sortType = prefs.getInt("folder_sort_type:" + key, 0);
        settings.sortOrder = prefs.getInt("folder_sort_order:" + key, 0);
        return settings;
    }

    /**
     * Saving for all folders replaces the default and drops every folder's own entry.
     */
    public static void save(FolderViewSettings settings, String path, boolean allFolders) {
        SharedPreferences prefs = PrefsManager.getInstance().prefs;
        SharedPreferences.Editor editor = prefs.edit();
        if (allFolders) {
            for (String key : prefs.getAll().keySet()) {
                if (key.startsWith("folder_")) {
                    editor.remove(key);
                }
            }
        }
        String key = allFolders || path == null ? DEFAULT_KEY : path;
        editor.putInt("folder_view_mode:" + key, settings.viewMode);
        editor.putInt("folder_sort_type:" + key, settings.sortType);
        editor.putInt("folder_sort_order:" + key, settings.sortOrder);
        editor.apply();
    }

    /**
     * The default sort: the sort index in the upper bits and the order in the lowest bit.
     */
    public static int getSortMode() {
        FolderViewSettings settings = load(null);
        return settings.sortType << 1 | settings.sortOrder;
    }
}
