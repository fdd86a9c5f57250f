package app.core;

import android.net.Uri;

/** The documents-tree uri of a folder that the system hides from file access (Android/data, Android/obb). */
public final class SafUriHelper {
    private SafUriHelper() {
    }

    public static boolean canBuildUri(String path) {
        return !StorageUtils.toDocumentUri(path).isEmpty();
    }

    /** The folder's document uri, or the uri of its children. */
    public static Uri buildUri(String path, boolean children) {
        Uri uri = Uri.parse(StorageUtils.toDocumentUri(path));
        return children ? uri.buildUpon().appendPath("children").build() : uri;
    }
}
