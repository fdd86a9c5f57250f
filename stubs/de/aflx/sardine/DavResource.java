// Stand-in for the Sardine WebDAV client's resource (de.aflx.sardine, not served): see Sardine.
package de.aflx.sardine;

import java.util.Date;

/** One resource of a PROPFIND answer. */
public final class DavResource {
    private final String path;
    private final boolean directory;
    private final Long contentLength;
    private final Date modified;

    public DavResource(String path, boolean directory, Long contentLength, Date modified) {
        this.path = path;
        this.directory = directory;
        this.contentLength = contentLength;
        this.modified = modified;
    }

    /** The decoded path of the resource on its server. */
    public String getPath() {
        return path;
    }

    public String getName() {
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }

    public boolean isDirectory() {
        return directory;
    }

    public Long getContentLength() {
        return contentLength;
    }

    public Date getModified() {
        return modified;
    }
}
