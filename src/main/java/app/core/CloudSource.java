package app.core;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileexplorer.utils.execption.DriveException;
import com.vallenix.fileprovider.error.AbsException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The cloud drives as the file browser reaches them: net:// lists the drives signed in to (the
 * saved drive list), and a drive's path ("yandex://account@fake/docs/") goes to the driver of its
 * type (MediaInfoReader) for the account the path names. A refused sign-in reaches the page as
 * the DriveException the driver gives. The account's second name (a share, a password) is empty: the
 * drivers keep what they need per account.
 */
public final class CloudSource extends MediaSource {

    public CloudSource() {
        super(PathUtils.TYPE_NET);
    }

    private static CloudDriver driver(String path) throws IOException {
        CloudDriver driver = MediaInfoReader.findProvider(PathUtils.getCloudType(path));
        if (driver == null) {
            throw new IOException("no driver for " + path);
        }
        return driver;
    }

    @Override
    public List listChildren(FileItem dir, EntryFilter filter, TypeValueMap extras) {
        return list(dir.getPath(), null);
    }

    @Override
    public List list(String path, Object filter) {
        List entries = new ArrayList();
        if (!PathUtils.isCloud(path)) {
            List saved = new ArrayList();
            AppSettings.loadFiles(saved);
            for (Object drive : saved) {
                if (PathUtils.isCloud(((DataBuffer) drive).getPath())) {
                    entries.add(drive);
                }
            }
            return entries;
        }
        Map files;
        try {
            files = driver(path).listFiles(PathUtils.getCloudAccountName(path), "", PathUtils.getRemotePath(path), (ListFilter) null, extras);
        } catch (DriveException | IOException e) {
            throw CloudSource.<RuntimeException>raise(new AbsException(e.getMessage(), e));
        }
        if (files == null) {
            return null;
        }
        String root = PathUtils.getServerUrl(path);
        for (Object value : files.values()) {
            ExtrasHolder info = (ExtrasHolder) value;
            FileEntry entry = new FileEntry(root + info.path.substring(1) + (info.isDirectory ? "/" : ""), info.name, info.isDirectory ? -1 : info.size, info.lastModified != 0 ? info.lastModified : info.modified, 0L);
            entry.type = info.isDirectory ? FileAttributes.FOLDER : FileAttributes.FILE;
            if (!(filter instanceof Predicate) || ((Predicate) filter).test(entry)) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /** Lets a checked error of the drive reach the page's loader, which reports it. */
    @SuppressWarnings("unchecked")
    static <T extends Throwable> T raise(Throwable error) throws T {
        throw (T) error;
    }

    @Override
    public void open(String path, TypeValueMap extras) {
    }

    @Override
    public long length(String path) {
        try {
            ExtrasHolder info = driver(path).getFileInfo(PathUtils.getCloudAccountName(path), "", PathUtils.getRemotePath(path), false);
            return info == null ? -1L : info.size;
        } catch (IOException e) {
            return -1L;
        }
    }

    @Override
    public InputStream openStream(long offset, String path) throws IOException {
        InputStream in = driver(path).openInputStream(PathUtils.getCloudAccountName(path), "", PathUtils.getRemotePath(path), offset);
        if (in == null) {
            throw new IOException("cannot read " + path);
        }
        return in;
    }

    /** A stream that uploads what is written to it as the file at path (the drivers take its size). */
    @Override
    public OutputStream openOutputStream(String path, long size) throws IOException {
        OutputStream out = driver(path).openOutputStream(PathUtils.getCloudAccountName(path), "", PathUtils.getRemotePath(path), size);
        if (out == null) {
            throw new IOException("cannot write " + path);
        }
        return out;
    }

    /** A folder's entry as the drivers keep it, without the trailing "/" that the page's path adds. */
    private static String entryPath(String path) {
        return OneDriveProvider.trimTrailingSlash(PathUtils.getRemotePath(path));
    }

    @Override
    public void delete(String path) throws IOException {
        if (!driver(path).deleteFile(PathUtils.getCloudAccountName(path), "", entryPath(path))) {
            throw new IOException("cannot delete " + path);
        }
    }

    /** The drivers take the entry's new path: its folder's, with newName. */
    @Override
    public void rename(String path, String newName) throws IOException {
        String remote = entryPath(path);
        if (!driver(path).renameFile(PathUtils.getCloudAccountName(path), "", remote, PathUtils.getDirectory(remote, true) + newName)) {
            throw new IOException("cannot rename " + path);
        }
    }
}
