package app.core;

import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.MimeTypeMap;

/** A picture of the viewer's list given by its Uri (a content Uri, or a file Uri with its date). */
public final class UriImage extends ImageEntry {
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

    @Override
    public Uri getUri() {
        return this.uri;
    }

    @Override
    public String getName() {
        return this.uri.getLastPathSegment();
    }

    @Override
    public String getMimeType() {
        if (this.resolver != null && ContentResolver.SCHEME_CONTENT.equals(this.uri.getScheme())) {
            return this.resolver.getType(this.uri);
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(this.uri.toString()));
    }

    @Override
    public boolean isLocalFile() {
        return "file".equals(this.uri.getScheme());
    }

    @Override
    public FileItem getFile() {
        return null;
    }

    @Override
    public long getSize() {
        return isLocalFile() ? new java.io.File(this.uri.getPath()).length() : -1L;
    }
}
