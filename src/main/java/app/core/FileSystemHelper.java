package app.core;

import android.content.Context;

import com.vallenix.fileprovider.error.FileProviderException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Static access to files by path, local or on a registered source, through FileSystem.
 */
public final class FileSystemHelper {
    private FileSystemHelper() {
    }

    /** The folder's entries that the filter keeps; a folder that cannot be listed throws. */
    public static List listFiles(String path, EntryFilter filter, Object extras) throws FileProviderException {
        List entries = FileSystem.getInstance().listFiles(path, false, filter);
        if (entries == null) {
            throw new FileProviderException("cannot list " + path);
        }
        return entries;
    }

    public static FileItem getFile(String path) {
        return FileSystem.fromPath(path);
    }

    /** The entry (size, date) of the file at path; null for no path. */
    public static DataBuffer getFileInfo(String path) {
        return path == null ? null : new DataBuffer(path);
    }

    /** A stream of the file; quiet answers null instead of throwing when it cannot be opened. */
    public static InputStream openInputStream(Context context, String path, boolean quiet) throws FileProviderException {
        try {
            return FileSystem.getInstance().openStream(path, 0L, null);
        } catch (IOException e) {
            if (quiet) {
                return null;
            }
            throw new FileProviderException("cannot open " + path + ": " + e.getMessage());
        }
    }

    /** A stream writing the file of a source (a drive's), size bytes long (-1: unknown). */
    public static OutputStream openOutputStream(String path, long size) throws IOException {
        return sourceOf(path).openOutputStream(path, size);
    }

    /** The source that lists path (a server's, a drive's ...); none throws. */
    public static MediaSource sourceOf(String path) throws IOException {
        MediaSource source = FileSystem.sourceFor(PathUtils.getSourceKey(path));
        if (source == null) {
            throw new IOException("no source for " + path);
        }
        return source;
    }

    /** A stream writing the file (a local one with its folders made first when mkdirs is set). */
    public static OutputStream openOutputStream(String path, boolean mkdirs, boolean append) throws IOException {
        if (!PathUtils.isLocalPath(path)) {
            return openOutputStream(path, -1L);
        }
        File file = new File(PathUtils.unwrapPath(path));
        File parent = file.getParentFile();
        if (mkdirs && parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return new FileOutputStream(file, append);
    }

    /** The summed length of the listed entries. */
    public static long totalSize(List entries) {
        long total = 0L;
        for (Object entry : entries) {
            total += ((DataBuffer) entry).length();
        }
        return total;
    }

    /** Adds the files under dir (its subfolders' too) to files. */
    public static void collectFiles(File dir, List files) {
        File[] children = dir.listFiles();
        for (File child : children == null ? new File[0] : children) {
            if (child.isDirectory()) {
                collectFiles(child, files);
            } else {
                files.add(child);
            }
        }
    }
}
