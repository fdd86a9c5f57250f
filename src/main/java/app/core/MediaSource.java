package app.core;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileprovider.error.FileProviderException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * A source of files for one kind of location (local storage, a server, a cloud drive, a panel's
 * own list): it lists a folder, tells a file's length and streams it from an offset. The base
 * works on local paths; a network source overrides what reaches its server.
 */
public abstract class MediaSource {
    public final int kind;
    /** Connection settings (server, mode, encoding, keys ...) for the next open(). */
    protected TypeValueMap extras;

    protected MediaSource(int kind) {
        this.kind = kind;
    }

    public void setExtras(TypeValueMap extras) {
        this.extras = extras;
    }

    /** The entries of dir that filter accepts (null filter: all). */
    public abstract List listChildren(FileItem dir, EntryFilter filter, TypeValueMap extras);

    /** Checks that path can be reached; a network source logs in here. */
    public void open(String path, TypeValueMap extras) throws FileProviderException {
        if (!new File(path).exists()) {
            throw new FileProviderException("Not found: " + path);
        }
    }

    /** The entries of the folder path that filter (a Predicate of an entry) accepts. */
    public List list(String path, Object filter) {
        List children = listChildren(new FileItemImpl(new File(path)), null, this.extras);
        if (!(filter instanceof Predicate) || children == null) {
            return children;
        }
        List result = new ArrayList();
        for (Object child : children) {
            if (((Predicate) filter).test(child)) {
                result.add(child);
            }
        }
        return result;
    }

    public long length(String path) {
        return new File(path).length();
    }

    /** A stream writing the file at path, size bytes long (-1: unknown); a source that cannot write refuses. */
    public java.io.OutputStream openOutputStream(String path, long size) throws IOException {
        throw new IOException("cannot write " + path);
    }

    /** Deletes the file or folder (with its contents) at path; a source that cannot refuses. */
    public void delete(String path) throws IOException {
        if (!FileOperations.deleteTree(new File(path))) {
            throw new IOException("cannot delete " + path);
        }
    }

    /** Renames the entry at path to newName in its folder. */
    public void rename(String path, String newName) throws IOException {
        File file = new File(path);
        File target = new File(file.getParentFile(), newName);
        if (target.exists() || !file.renameTo(target)) {
            throw new IOException("cannot rename " + path);
        }
    }

    public InputStream openStream(long offset, String path) throws IOException {
        InputStream in = new FileInputStream(path);
        long skipped = 0;
        while (skipped < offset) {
            long n = in.skip(offset - skipped);
            if (n <= 0) {
                break;
            }
            skipped += n;
        }
        return in;
    }
}
