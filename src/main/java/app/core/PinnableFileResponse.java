/*
 * File entry whose identity is its canonical path, used both for the superclass file and for the
 * pinned-state lookup. If FileSystem reports the canonical path as pinned, the entry is flagged
 * with "path_pin".
 */
package app.core;

import java.io.File;
import java.net.Socket;

public final class PinnableFileResponse extends FileEntry {

    public final String path;
    public final String pathKey;

    public PinnableFileResponse(Socket socket, File file, boolean flag) {
        // The superclass is built on the canonical path; the raw absolute path is kept separately
        // in path.
        super(socket, new File(PathUtils.normalizePath(file.getAbsolutePath())), flag, -1);
        String path = file.getAbsolutePath();
        // Fails fast with a NullPointerException if the absolute path is null.
        path.getClass();
        this.path = path;
        this.pathKey = PathUtils.normalizePath(this.path);
        this.name = file.getName();
        if (FileSystem.getInstance().isPinned(this.pathKey)) {
            setProperty(Boolean.TRUE, "path_pin");
        }
    }

    public final boolean exists2() {
        // Existence is checked against the canonical path, not the original file object.
        return new File(this.pathKey).exists();
    }

}
