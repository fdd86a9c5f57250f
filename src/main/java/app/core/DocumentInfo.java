package app.core;

import android.net.Uri;

/** A document of a documents tree as its provider lists it: name, type, date, size and its uri in the tree. */
public final class DocumentInfo {
    public final String displayName;
    public final String mimeType;
    public final long modifiedTime;
    public final long size;
    public final Uri uri;

    public DocumentInfo(String displayName, String mimeType, long modifiedTime, long size, Uri uri) {
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.modifiedTime = modifiedTime;
        this.size = size;
        this.uri = uri;
    }
}
