package app.core;

import android.net.Uri;

import com.vallenix.fileexplorer.App;

/** Media files handed over by uri. */
public final class MediaFileUtils {
    private MediaFileUtils() {
    }

    /** The source of uri; with checkAccess, whether the app reads it as its own file is settled now. */
    public static UriSource fromUri(Uri uri, boolean checkAccess) {
        UriSource source = new UriSource(uri);
        if (checkAccess) {
            source.checkAccess(App.context);
        }
        return source;
    }
}
