package app.core;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Theme state: the theme in effect, "Dark" or "Light", as AppUtils3.applyNightMode resolves it.
 */
public final class AppSettings4 {
    public static String currentTheme;

    /**
     * The recent files: the media store's files changed since the list was last cleared, newest
     * first (at most 200), hidden ones left out.
     */
    public static ArrayList loadRecent(Context context) {
        long cleared = PrefsUtil.getPreferences(context).getLong("key_recent_clear_time", 0L);
        ArrayList recent = new ArrayList();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.MediaColumns.DATA}, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext() && recent.size() < 200) {
                File file = cursor.getString(0) == null ? null : new File(cursor.getString(0));
                if (file != null && file.isFile() && !file.isHidden() && file.lastModified() > cleared) {
                    recent.add(new FileEntry(null, file, false, -1L));
                }
            }
        }
        recent.sort((a, b) -> Long.compare(((FileEntry) b).lastModified, ((FileEntry) a).lastModified));
        return recent;
    }

    /** Clears the recent files: only files changed from now on are listed. */
    public static void clearRecent(Context context) {
        PrefsUtil.getPreferences(context).edit().putLong("key_recent_clear_time", System.currentTimeMillis()).apply();
    }
}
