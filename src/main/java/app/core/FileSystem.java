package app.core;

import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileprovider.error.FileProviderException;
import com.vallenix.fileprovider.impl.local.adbshell.AdbShellManager;
import com.vallenix.fileprovider.impl.local.adbshell.ParcelableAdbShellFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The file browser's one door to every file: local paths are read from the device, any other
 * path goes to the MediaSource registered for its root (server, drive or virtual folder). Lists
 * hold DataBuffer entries; pinned paths are kept in PrefsManager.
 */
public final class FileSystem {

    private static FileSystem instance;
    /** The pinned folders, loaded on first use and written back by whoever changes them. */
    public static ArrayList pinnedPaths;
    /** Source per root ("smb://host/share/", "app://" ...). */
    private static final HashMap<String, MediaSource> sources = new HashMap<>();

    static {
        register("recycle://", new RecycleSource());
        CloudSource clouds = new CloudSource();
        for (String scheme : new String[]{"net", "dropbox", "yandex", "onedrive", "box", "mega", "pcs", "gdrive"}) {
            register(scheme + "://", clouds);
        }
        FtpSource ftp = new FtpSource(PathUtils.TYPE_FTP);
        register("ftp://", ftp);
        register("ftps://", ftp);
        register("sftp://", new SmbConnector(PathUtils.TYPE_SFTP));
        register("app://", new AppSource());
        register("appfolder://", new AppFolderLister());
        for (String root : CategorySource.ROOTS) {
            register(root, new CategorySource());
        }
        // archive:// lists the archive files; a path inside an archive file lists its entries.
        register("archive://", new ArchiveSource());
        register("finder://", new FinderSource());
        WebdavSource webdav = new WebdavSource(PathUtils.TYPE_WEBDAV);
        register("webdav://", webdav);
        register("webdavs://", webdav);
        register("nextcloud://", webdav);
        register("smb://", new SmbSource(PathUtils.TYPE_SMB));
        // favorite:// lists the favorite files and folders that still exist, and the bookmarked ones
        // (it is the "all" of the home page's Bookmarks and the static Bookmarks shortcut).
        register("favorite://", new MediaSource(PathUtils.TYPE_FAVORITE) {
            @Override
            public List listChildren(FileItem dir, EntryFilter filter, TypeValueMap extras) {
                List entries = new ArrayList();
                java.util.Set<String> paths = FavoriteManager.getInstance().getFavorites();
                ArrayList bookmarks = new ArrayList();
                BookmarkManager.loadBookmarks(AppPaths.bookmarkPath, bookmarks);
                for (Object bookmark : bookmarks) {
                    paths.add(((com.vallenix.fileexplorer.utils.entity.BookmarkData) bookmark).targetLocation);
                }
                for (String path : paths) {
                    if (new File(path).exists()) {
                        entries.add(fromPath(path));
                    }
                }
                return entries;
            }
        });
        // bt:// lists the folder that the Bluetooth server shares, where received files land too.
        register("bt://", new MediaSource(PathUtils.TYPE_BLUETOOTH) {
            @Override
            public List listChildren(FileItem dir, EntryFilter filter, TypeValueMap extras) {
                File[] files = new File(PathUtils.convertBluetoothPath("bt://")).listFiles();
                List entries = new ArrayList();
                for (File file : files == null ? new File[0] : files) {
                    entries.add(fromPath(file.getPath()));
                }
                return entries;
            }
        });
        // hiddenfiles:// lists what the user hid (FileIndexer), wherever it lies.
        register("hiddenfiles://", new MediaSource(PathUtils.TYPE_HIDDEN) {
            @Override
            public List listChildren(FileItem dir, EntryFilter filter, TypeValueMap extras) {
                List entries = new ArrayList();
                synchronized (FileIndexer.lock) {
                    for (String path : FileIndexer.hiddenPaths) {
                        if (new File(path).exists()) {
                            entries.add(new HiddenFile(new File(path)));
                        }
                    }
                }
                return entries;
            }
        });
        // encrypt:// lists the media index's encrypt table: its files that still exist.
        register("encrypt://", new MediaSource(PathUtils.TYPE_ENCRYPT) {
            @Override
            public List listChildren(FileItem dir, EntryFilter filter, TypeValueMap extras) {
                List entries = new ArrayList();
                DatabaseProvider.database.queryEach(row -> {
                    if (new File(row.getString(0)).exists()) {
                        entries.add(fromPath(row.getString(0)));
                    }
                }, "select path from encrypt", new String[0]);
                return entries;
            }
        });
        register("usb://", new UsbSource());
    }

    /** Whether copies may run on several threads (the settings switch). */
    public Boolean multiThreadEnabled = Boolean.FALSE;

    public static synchronized FileSystem getInstance() {
        if (instance == null) {
            instance = new FileSystem();
        }
        return instance;
    }

    /** Makes source answer for every path under root. */
    public static void register(String root, MediaSource source) {
        synchronized (sources) {
            sources.put(root, source);
        }
    }

    /** The source registered for the root, or null. */
    public static MediaSource getSource(String root) throws FileProviderException {
        return sourceFor(root);
    }

    /** The source for a source key (PathUtils.getSourceKey), else the one of its scheme, or null. */
    public static MediaSource sourceFor(String key) {
        synchronized (sources) {
            MediaSource source = sources.get(key);
            return source != null || key == null ? source : sources.get(PathUtils.getScheme(key));
        }
    }

    /** The saved servers that a network scheme's root lists: ftp:// holds the ftp, ftps and sftp ones. */
    private static List savedServers(String root) {
        List all = new ArrayList();
        AppSettings.loadFiles(all);
        List servers = new ArrayList();
        for (Object server : all) {
            String path = ((DataBuffer) server).getPath();
            if (PathUtils.isFtpPath(root) ? PathUtils.isFtpPath(path) || PathUtils.isSftpPath(path)
                    : PathUtils.isWebdavPath(root) ? PathUtils.isWebdavPath(path) : path.startsWith(root)) {
                servers.add(server);
            }
        }
        return servers;
    }

    /** The entry for the path: a local file statted now, or the path of a server or virtual folder. */
    public static FileItem fromPath(String path) {
        if (PathUtils.isLocalPath(path)) {
            return new FileEntry(getInstance(), new File(PathUtils.unwrapPath(path)), false, -1L);
        }
        FileEntry entry = new FileEntry(path, -1L, 0L);
        if (path.endsWith("/")) {
            entry.type = FileAttributes.FOLDER;
        }
        return entry;
    }

    /** The size of the file at the path, -1 when unknown. */
    public static long length(String path) {
        if (PathUtils.isLocalPath(path)) {
            File file = new File(PathUtils.unwrapPath(path));
            return file.exists() ? file.length() : -1L;
        }
        MediaSource source = sourceFor(PathUtils.getSourceKey(path));
        return source == null ? -1L : source.length(path);
    }

    public final boolean isLocal(String path) {
        return PathUtils.isLocalPath(path);
    }

    public final boolean exists(String path) throws FileProviderException {
        if (isLocal(path)) {
            return new File(PathUtils.unwrapPath(path)).exists();
        }
        return length(path) >= 0 || isDirectory(path);
    }

    public final boolean isDirectory(String path) throws FileProviderException {
        if (isLocal(path)) {
            return new File(PathUtils.unwrapPath(path)).isDirectory();
        }
        return path.endsWith("/") && sourceFor(PathUtils.getSourceKey(path)) != null;
    }

    public final boolean isLocked(String path) {
        return PathUtils.isLockedPath(path);
    }

    /** Pinned folders are the user's bookmarks. */
    public final synchronized boolean isPinned(String path) {
        if (pinnedPaths == null) {
            pinnedPaths = PrefsManager.getPinnedPaths();
        }
        return pinnedPaths != null && (pinnedPaths.contains(path) || pinnedPaths.contains(PathUtils.appendSlash(path)));
    }

    public final synchronized void unpin(String path) {
        if (pinnedPaths == null) {
            pinnedPaths = PrefsManager.getPinnedPaths();
        }
        if (pinnedPaths != null && (pinnedPaths.remove(path) | pinnedPaths.remove(PathUtils.appendSlash(path)))) {
            PrefsManager.savePinnedPaths(pinnedPaths);
        }
    }

    /** Whether the files are virtual (not on a real file system); false for this one. */
    public boolean isVirtual;

    /** Reads the item at path again. */
    public final void refresh(String path) {
        getFile(path, false, true);
    }

    /** The entry at the path; with mustExist, null when there is none or it cannot be checked. */
    public final FileItem getFile(String path, boolean mustExist, boolean refresh) {
        try {
            if (mustExist && !exists(path)) {
                return null;
            }
        } catch (FileProviderException e) {
            return null;
        }
        return fromPath(path);
    }

    /** Same as getFile. */
    public final FileItem findItem(String path, boolean mustExist, boolean refresh) {
        return getFile(path, mustExist, refresh);
    }

    /** The entries of the folder. */
    public final List list(String path, boolean refresh) {
        return listFiles(path, refresh, null);
    }

    public final List listFiles(String path, boolean refresh) {
        return listFiles(path, refresh, null);
    }

    /** Same as listFiles, but a folder that cannot be listed is a FileProviderException. */
    public final List listChildren(String path, boolean refresh) throws FileProviderException {
        List children = listFiles(path, refresh, null);
        if (children == null) {
            throw new FileProviderException("cannot list " + path);
        }
        return children;
    }

    /** The sub-folders of the folder. */
    public final List listDirectories(String path, boolean refresh) {
        List all = listFiles(path, refresh, null);
        ArrayList folders = new ArrayList();
        if (all != null) {
            for (Object entry : all) {
                if (((DataBuffer) entry).isDirectory()) {
                    folders.add(entry);
                }
            }
        }
        return folders;
    }

    /**
     * The entries of the folder (a path, a DataBuffer or a FileQuery) that the filter (an
     * EntryFilter or a Predicate) keeps; null when it cannot be listed.
     */
    public final List listFiles(Object folder, boolean refresh, Object filter) {
        String path = folder instanceof DataBuffer ? ((DataBuffer) folder).getPath()
                : folder instanceof FileQuery ? ((FileQuery) folder).getPath() : (String) folder;
        // Android/data and Android/obb are read through the ADB helper while it serves them, else
        // through their documents tree where it can be read
        boolean restricted = isLocal(path) && PathUtils.isRestrictedPath(path);
        List entries = restricted && DisplayUtil.getDataAccessType() == com.vallenix.fileprovider.impl.local.zwcuri.DataAccessType.ADB
                ? listShell(PathUtils.unwrapPath(path)) : null;
        if (entries == null && restricted && SafUriHelper.canBuildUri(PathUtils.unwrapPath(path))) {
            entries = listDocuments(PathUtils.unwrapPath(path));
        }
        if (entries == null && isLocal(path)) {
            File[] files = new File(PathUtils.unwrapPath(path)).listFiles();
            if (files == null) {
                return null;
            }
            entries = new ArrayList(files.length);
            for (File file : files) {
                if (!FileIndexer.isHidden(file.getPath())) {
                    entries.add(fromPath(file.getPath()));
                }
            }
        } else if (entries == null && PathUtils.isRemotePath(path) && PathUtils.getServerUrl(path) == null) {
            entries = savedServers(path);
        } else if (entries == null) {
            MediaSource source = sourceFor(PathUtils.getSourceKey(path));
            entries = source == null ? null : source.list(path, null);
        }
        if (entries == null || filter == null) {
            return entries;
        }
        ArrayList kept = new ArrayList();
        for (Object entry : entries) {
            if (filter instanceof EntryFilter ? ((EntryFilter) filter).accept((DataBuffer) entry) : ((java.util.function.Predicate) filter).test(entry)) {
                kept.add(entry);
            }
        }
        return kept;
    }

    /** The folder's entries as the ADB helper's file service lists them; null when it cannot. */
    private static List listShell(String path) {
        TypeValueMap settings = new TypeValueMap();
        settings.put("countChildren", true);
        try {
            ArrayList entries = new ArrayList();
            for (Object file : AdbShellManager.getFileService().listFile(path).getList()) {
                entries.add(((ParcelableAdbShellFile) file).toFileEntry(null, settings));
            }
            return entries;
        } catch (android.os.RemoteException e) {
            return null;
        }
    }

    /** The folder's entries as its documents tree lists them (Android/data, Android/obb); null when the tree cannot be read. */
    private static List listDocuments(String path) {
        Uri children = SafUriHelper.buildUri(path, true);
        try (Cursor cursor = ContentQueries.query(children, new String[]{Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
                Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE})) {
            if (cursor == null) {
                return null;
            }
            ArrayList entries = new ArrayList();
            while (cursor.moveToNext()) {
                Uri uri = DocumentsContract.buildDocumentUriUsingTree(children, cursor.getString(0));
                entries.add(new SafDirectoryEntry(path, new DocumentInfo(cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getLong(4), uri), true));
            }
            return entries;
        }
    }

    /** Same as listFiles over the query's folder. */
    public final List query(FileQuery query, boolean refresh, Object filter) {
        return listFiles(query, refresh, filter);
    }

    /** A stream of the file from offset. */
    public final InputStream openStream(String path, long offset, Object options) throws IOException {
        if (isLocal(path)) {
            FileInputStream in = new FileInputStream(PathUtils.unwrapPath(path));
            if (offset > 0) {
                in.skip(offset);
            }
            return in;
        }
        MediaSource source = sourceFor(PathUtils.getSourceKey(path));
        if (source == null) {
            throw new IOException("no source for " + path);
        }
        return source.openStream(offset, path);
    }
}
