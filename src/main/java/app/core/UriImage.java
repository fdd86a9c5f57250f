package app.core;

import android.content.ContentResolver;
import android.net.Uri;

/** An image of the viewer's list given by its Uri (a content Uri, or a file Uri with its date). */
public final class UriImage implements ImageEntry {
    public final ContentResolver resolver;
    public final Uri uri;
    public final long lastModified;

    public UriImage(ContentResolver resolver, Uri uri) {
        this(resolver, uri, 0L);
    }

    public UriImage(ContentResolver resolver, Uri uri, long lastModified) {
        this.resolver = resolver;
        this.uri = uri;
        this.lastModified = lastModified;
    }

    @Override
    public String getPath() {
        return this.uri.getPath();
    }
}
