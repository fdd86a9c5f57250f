package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

// A file another app shares as a content uri: its name and size come from the provider
public final class ContentUriFile extends DataBuffer {

    public final Uri uri;

    public ContentUriFile(Context context, Uri uri) {
        this.uri = uri;
        this.path = uri.toString();
        this.name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    this.name = new java.io.File(cursor.getString(0)).getName();
                }
                if (!cursor.isNull(1)) {
                    this.size = cursor.getLong(1);
                }
            }
        } catch (Exception ignored) {
            // a provider that cannot be queried keeps the uri's last segment as name
        }
    }
}
