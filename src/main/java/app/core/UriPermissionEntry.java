package app.core;

import android.net.Uri;

/**
 * A storage-access grant or a path in its terms: the volume id ("primary" or a card's uuid), the
 * folder below the volume root ("" for the root) and the tree Uri of the grant.
 */
public final class UriPermissionEntry {
    public final String volumeId;
    public final String path;
    public final Uri uri;

    public UriPermissionEntry(String volumeId, String path, Uri uri) {
        this.volumeId = volumeId;
        this.path = path;
        this.uri = uri;
    }
}
