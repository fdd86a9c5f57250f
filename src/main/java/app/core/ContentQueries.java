package app.core;

import android.database.Cursor;
import android.net.Uri;

import com.vallenix.fileexplorer.App;

/** Queries of the app's content resolver; a provider that is missing or refuses gives null. */
public final class ContentQueries {
    private ContentQueries() {
    }

    public static Cursor query(Uri uri, String[] projection) {
        try {
            return App.instance.getContentResolver().query(uri, projection, null, null);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
