package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** Paths of the note editor's files. */
public final class FilePaths {
    private FilePaths() {
    }

    /** A local path this app cannot read itself, so it is reached through a shell. */
    public static boolean isLocalShellPath(String path) {
        if (path == null || !path.startsWith("/")) {
            return false;
        }
        File file = new File(path);
        return file.exists() ? !file.canRead() : (path.startsWith("/data/") || path.startsWith("/system/"));
    }

    /** The file path a uri stands for (file: uris, or a media store row's path); null when unknown. */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = AppUtils2.app;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // not a media store row
        }
        return null;
    }
}
