package app.core;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.vallenix.fileexplorer.AceOpenFileProvider;
import com.vallenix.fileexplorer.App;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Path helpers: local absolute paths, the storage roots, and the app's virtual paths, which are
 * "scheme://..." strings such as "smb://user:pass@host/share/", "gallery://local/buckets/" or
 * "gdrive://account@fake/" (a cloud drive of one account).
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * Collapses repeated slashes and resolves "." and ".." ("/a//b/../c/" -> "/a/c"); with
     * endSlash the result ends with "/". A path that is empty, not absolute or climbs above the
     * root gives null.
     */
    public static String normalize(String path, boolean endSlash) {
        if (path == null || !path.startsWith("/")) {
            return null;
        }
        Deque<String> parts = new ArrayDeque<>();
        for (String part : path.split("/")) {
            if (part.isEmpty() || part.equals(".")) {
                continue;
            }
            if (part.equals("..")) {
                if (parts.pollLast() == null) {
                    return null;
                }
            } else {
                parts.addLast(part);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append('/').append(part);
        }
        if (endSlash || sb.length() == 0) {
            sb.append('/');
        }
        return sb.toString();
    }

    /** The parent folder with a trailing slash ("/a/b/c" and "/a/b/c/" -> "/a/b/"); "/" for "/" and for names without a slash. */
    public static String getParent(String path) {
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        int slash = trimmed.lastIndexOf('/');
        return slash < 0 ? "/" : trimmed.substring(0, slash + 1);
    }

    /** Path types (getPathType); the local file system is 0. */
    public static final int TYPE_NONE = -1, TYPE_LOCAL = 0, TYPE_HOME = 2, TYPE_DEVICE = 3, TYPE_RECYCLE = 4,
            TYPE_GALLERY = 5, TYPE_MUSIC = 6, TYPE_VIDEO = 7, TYPE_PICTURE = 8, TYPE_APP = 9, TYPE_APP_FOLDER = 10,
            TYPE_BOOK = 11, TYPE_ARCHIVE = 12, TYPE_SMB = 14, TYPE_WEBDAV = 15, TYPE_SFTP = 16, TYPE_GDRIVE = 17,
            TYPE_FINDER = 18, TYPE_RECENT = 19, TYPE_FAVORITE = 20, TYPE_BLUETOOTH = 21, TYPE_HIDDEN = 22,
            TYPE_TOOLS = 23, TYPE_DROPBOX = 24, TYPE_ONEDRIVE = 25, TYPE_FTP = 26, TYPE_ENCRYPT = 28,
            TYPE_NET = 30, TYPE_HTTP = 32, TYPE_BOX = 33, TYPE_MEGA = 34, TYPE_CONTENT = 35, TYPE_OTHER = 36;

    private static final String[][] SCHEMES = {
            {"#home_page#", "2"}, {"usb://", "3"}, {"usbfake://", "3"}, {"recycle://", "4"}, {"gallery://", "5"},
            {"music://", "6"}, {"video://", "7"}, {"pic://", "8"}, {"app://", "9"}, {"apk://", "9"},
            {"appfolder://", "10"}, {"book://", "11"}, {"archive://", "12"}, {"smb://", "14"}, {"webdav://", "15"},
            {"webdavs://", "15"}, {"sftp://", "16"}, {"gdrive://", "17"}, {"finder://", "18"}, {"log://", "19"},
            {"favorite://", "20"}, {"bookmark://", "20"}, {"bt://", "21"}, {"hiddenfiles://", "22"}, {"tools://", "23"},
            {"dropbox://", "24"}, {"onedrive://", "25"}, {"ftp://", "26"}, {"ftps://", "26"}, {"encrypt://", "28"},
            {"net://", "30"}, {"remote://", "30"}, {"scannedserver://", "30"}, {"http://", "32"},
            {"https://", "32"}, {"box://", "33"}, {"mega://", "34"}, {"content://", "35"}};

    /** Cloud drives: the scheme names ("gdrive://account@fake/path"). */
    private static final String[] CLOUDS = {"gdrive", "dropbox", "onedrive", "box", "mega", "baidu", "pcloud",
            "yandex", "nextcloud", "pcs", "pcsres", "googledrive"};

    /** The storage roots (each ending in "/"), filled by rescanStorages. */
    public static final LinkedList<String> storageRoots = new LinkedList<>();
    public static final LinkedList<String> pathList = storageRoots, cache = storageRoots, cachedPaths = storageRoots,
            history = storageRoots, storages = storageRoots, pinnedPaths = storageRoots;
    /** Accepts folders only. */
    public static final EntryFilter folderFilter = item -> item.isDirectory();

    private static boolean has(String path, String... prefixes) {
        if (path == null) {
            return false;
        }
        for (String prefix : prefixes) {
            if (path.regionMatches(true, 0, prefix, 0, prefix.length())) {
                return true;
            }
        }
        return false;
    }

    /** normalize(path, false); a path that cannot be normalized is returned as it is. */
    public static String normalize(String path) {
        String normalized = normalize(path, false);
        return normalized == null ? path : normalized;
    }

    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = Uri.decode(path.substring(7));
        }
        if (!path.startsWith("/")) {
            return path;
        }
        String normalized = normalize(path, path.length() > 1 && path.endsWith("/"));
        return normalized == null ? path : normalized;
    }

    /** The scheme with "://" ("smb://"), "/" for a local path, null when there is none. */
    public static String getScheme(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("/")) {
            return "/";
        }
        int i = path.indexOf("://");
        return i <= 0 ? null : path.substring(0, i + 3).toLowerCase(Locale.ROOT);
    }

    /** Paths the app-folder cache does not record: none given. */
    public static boolean shouldSkip(String path) {
        return path == null || path.isEmpty();
    }

    public static boolean hasScheme(String path) {
        return path != null && path.indexOf("://") > 0;
    }

    public static String getProtocol(String path) {
        String scheme = getScheme(path);
        return scheme == null || scheme.equals("/") ? null : scheme.substring(0, scheme.length() - 3);
    }

    public static int getPathType(String path) {
        if (TextUtils.isEmpty(path)) {
            return TYPE_NONE;
        }
        if (path.startsWith("/") || has(path, "file://", "externalstorage://")) {
            return TYPE_LOCAL;
        }
        for (String[] scheme : SCHEMES) {
            if (has(path, scheme[0])) {
                return Integer.parseInt(scheme[1]);
            }
        }
        return isCloud(path) ? TYPE_BOX : TYPE_OTHER;
    }

    /** The kind of a path the media server is asked for: one with no scheme ("sdcard/a.mp4") is a local file. */
    public static int classify(String path) {
        return hasScheme(path) ? getPathType(path) : TYPE_LOCAL;
    }

    public static boolean isLocalType(int type) {
        return type == TYPE_LOCAL || type == TYPE_DEVICE;
    }

    public static boolean isCloudType(int type) {
        return type == TYPE_GDRIVE || type == TYPE_DROPBOX || type == TYPE_ONEDRIVE || type == TYPE_BOX || type == TYPE_MEGA;
    }

    public static boolean isLocalPath(String path) {
        return path != null && (path.startsWith("/") || has(path, "file://"));
    }

    /** A local file: a file uri ("file:///...") or an absolute path. */
    public static boolean isFilePath(String uri) {
        return has(uri, "file://", "/");
    }

    public static boolean isLocalFile(String path) {
        return has(path, "file://");
    }

    public static boolean isContentUri(String path) {
        return has(path, "content://");
    }

    public static boolean isUriPath(String path) {
        return hasScheme(path) && !isLocalFile(path);
    }

    public static boolean isWrappedPath(String path) {
        return has(path, "file://", "content://");
    }

    /** "file:///sdcard/a%20b" -> "/sdcard/a b"; content uris give the file they stand for when one is known. */
    public static String unwrapPath(String path) {
        if (has(path, "file://")) {
            return Uri.decode(path.substring(7));
        }
        String file = has(path, "content://") ? getFilePath(Uri.parse(path)) : null;
        return file == null ? path : file;
    }

    public static String toLocalPath(String path) {
        return unwrapPath(path);
    }

    public static String toFilePath(String path) {
        return unwrapPath(path);
    }

    /** A local file's uri is the app's provider's (content://<package>.files/<path>), which other apps read by a grant. */
    public static Uri toUri(String path) {
        return isLocalPath(path) ? AceOpenFileProvider.getUriForPath(new File(unwrapPath(path)).getAbsolutePath()) : Uri.parse(path);
    }

    public static boolean isCloud(String path) {
        String protocol = getProtocol(path);
        if (protocol != null) {
            for (String cloud : CLOUDS) {
                if (cloud.equals(protocol)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isCloudPath(String path) {
        return isCloud(path);
    }

    public static String getCloudType(String path) {
        return isCloud(path) ? getProtocol(path) : null;
    }

    public static String getStorageType(String path) {
        return getProtocol(path);
    }

    public static boolean isSmbPath(String path) {
        return has(path, "smb://");
    }

    public static boolean isSmb(String path) {
        return isSmbPath(path);
    }

    public static boolean isFtpPath(String path) {
        return has(path, "ftp://", "ftps://");
    }

    public static boolean isFtpsPath(String path) {
        return has(path, "ftps://");
    }

    public static boolean isSftpPath(String path) {
        return has(path, "sftp://");
    }

    public static boolean isWebdavPath(String path) {
        return has(path, "webdav://", "webdavs://");
    }

    /** A server that the user added: smb, ftp, ftps, sftp or webdav. */
    public static boolean isRemotePath(String path) {
        return isSmbPath(path) || isFtpPath(path) || isSftpPath(path) || isWebdavPath(path);
    }

    public static boolean isRemote(String path) {
        return isRemotePath(path) || isCloud(path);
    }

    public static boolean isRemoteFile(String path) {
        return isRemotePath(path) && !path.endsWith("/");
    }

    public static boolean isRemoteServerPath(String path) {
        return isSmbPath(path);
    }

    public static boolean isNetworkSharePath(String path) {
        return isSmbPath(path) || has(path, "net://");
    }

    public static boolean isServerPath(String path) {
        return isRemotePath(path);
    }

    public static boolean isLanPath(String path) {
        return has(path, "net://", "scannedserver://", "flashair://");
    }

    public static boolean isNetworkPath(String path) {
        return isRemotePath(path) || isLanPath(path);
    }

    public static boolean isNetDiskPath(String path) {
        return has(path, "pcs://", "pcsres://", "baidu://");
    }

    public static boolean isArchivePath(String path) {
        return has(path, "archive://");
    }

    public static boolean isTrashPath(String path) {
        return has(path, "recycle://");
    }

    public static boolean isTrashCanPath(String path, boolean rootOnly) {
        return isTrashPath(path) && (!rootOnly || path.length() == "recycle://".length());
    }

    public static boolean isRecycleRoot(String path) {
        return isTrashCanPath(path, true);
    }

    /** The recycle bin of a storage root: deleted entries go to numbered folders in it. */
    public static final String RECYCLE_DIR = "/.expp/recycle";

    /** A local folder of the recycle bin ("/sdcard/.expp/recycle/..."). */
    public static boolean isRecycleFolder(String path) {
        return path != null && path.contains(RECYCLE_DIR + "/");
    }

    /**
     * A new numbered folder in the recycle bin of the path's storage root, for the entry at path; a taken number
     * moves on to the next. Where no folder can be made there, the folder returned does not exist.
     */
    public static File recycleEntry(String path) {
        String root = getStorageRoot(path, false);
        File bin = new File(root == null ? new File(path).getParent() : root, RECYCLE_DIR);
        long id = System.currentTimeMillis();
        while (!new File(bin, String.valueOf(id)).mkdirs() && new File(bin, String.valueOf(id)).exists()) {
            id++;
        }
        return new File(bin, String.valueOf(id));
    }

    /** The recent files page ("log://"). */
    public static boolean isRecentPath(String path) {
        return has(path, "log://");
    }

    public static boolean isGalleryPath(String path) {
        return has(path, "gallery://local/", "pic://");
    }

    public static boolean isAlbumPath(String path) {
        return has(path, "gallery://local/buckets/");
    }

    public static boolean isImagePath(String path) {
        return has(path, "pic://", "gallery://local/buckets/");
    }

    public static boolean isImageRoot(String path) {
        return "pic://".equals(path) || "gallery://local/buckets/".equals(path);
    }

    public static boolean isAudioPath(String path) {
        return has(path, "music://", "gallery://music/");
    }

    public static boolean isAudioRoot(String path) {
        return "music://".equals(path) || "gallery://music/buckets/".equals(path);
    }

    /** A music folder ("gallery://music/buckets/<folder>"). */
    public static boolean isMusicBucketPath(String path) {
        return has(path, "gallery://music/buckets/");
    }

    public static boolean isMusicPath(String path) {
        return isAudioPath(path);
    }

    public static boolean isVideoPath(String path) {
        return has(path, "video://", "gallery://video/");
    }

    public static boolean isVideoRoot(String path) {
        return "video://".equals(path) || "gallery://video/buckets/".equals(path);
    }

    public static boolean isMoviePath(String path) {
        return isVideoPath(path);
    }

    public static boolean isDocumentPath(String path) {
        return has(path, "book://");
    }

    public static boolean isApkPath(String path) {
        return has(path, "apk://");
    }

    public static boolean isAppPath(String path) {
        return has(path, "app://");
    }

    public static boolean isAppFolder(String path) {
        return has(path, "appfolder://");
    }

    public static boolean isAppLocation(String path) {
        return isAppPath(path) || isAppFolder(path) || isApkPath(path);
    }

    public static boolean isFavoritePath(String path) {
        return has(path, "favorite://", "bookmark://");
    }

    public static boolean isFinderPath(String path) {
        return has(path, "finder://");
    }

    public static boolean isSearchPath(String path) {
        return isFinderPath(path);
    }

    public static boolean isHiddenPath(String path) {
        return has(path, "hiddenfiles://");
    }

    public static boolean isEncryptedPath(String path) {
        return has(path, "encrypt://");
    }

    public static boolean isSecurePath(String path) {
        return isEncryptedPath(path);
    }

    public static boolean isLockedPath(String path) {
        return isEncryptedPath(path);
    }

    public static boolean isOtgPath(String path) {
        return has(path, "usb://", "usbfake://");
    }

    public static boolean isUsbPath(String path) {
        return isOtgPath(path);
    }

    public static boolean isUsbRoot(String path) {
        return "usb://".equals(path) || "usbfake://".equals(path);
    }

    /** The shared top folder of an OTG device ("usb://device/"). */
    public static boolean isSharedFolder(String path) {
        if (!isOtgPath(path)) {
            return false;
        }
        String rest = path.substring(path.indexOf("://") + 3);
        int slash = rest.indexOf('/');
        return slash < 0 || slash == rest.length() - 1;
    }

    public static boolean isBluetoothPath(String path) {
        return has(path, "bt://");
    }

    public static boolean isTransferPath(String path) {
        return isBluetoothPath(path);
    }

    /** "bt://device/a/b" -> the received files' local folder with "a/b". */
    public static String convertBluetoothPath(String path) {
        String rest = path.substring(5);
        int slash = rest.indexOf('/');
        String inner = slash < 0 ? "" : rest.substring(slash + 1);
        return new File(ClipboardLabel.getRootPath(), "Bluetooth/" + inner).getPath();
    }

    public static boolean isDashboardPath(String path) {
        return has(path, "tools://");
    }

    public static boolean isCategoryPath(String path) {
        return has(path, "gallery://", "music://", "video://", "pic://", "book://", "apk://", "app://");
    }

    /** A category list holds files only, so one count is shown for it. */
    public static boolean isSingleCountPath(String path) {
        return isCategoryPath(path);
    }

    /** A local source also has the space its files take on the disk. */
    public static boolean hasSecondarySize(String source) {
        return isLocalPath(source);
    }

    public static boolean isMediaPath(String path) {
        return has(path, "gallery://", "music://", "video://", "pic://");
    }

    /** With local, also a local file the media store indexes (not hidden, not in Android/data or obb). */
    public static boolean isMediaPath(String path, boolean local) {
        if (!local || !isLocalPath(path)) {
            return isMediaPath(path);
        }
        String p = unwrapPath(path);
        return getStorageRoot(p, true) != null && !p.contains("/.") && !p.contains("/Android/data") && !p.contains("/Android/obb");
    }

    public static boolean isMediaStoreRoot(String path) {
        return isImageRoot(path) || isAudioRoot(path) || isVideoRoot(path);
    }

    public static boolean isLibraryPath(String path) {
        return isCategoryPath(path);
    }

    /** The filter part of a library path ("music://?filter=mp3" -> "mp3"), "all" without one. */
    public static String getFilter(String path) {
        String filter = path == null || path.indexOf('?') < 0 ? null : Uri.parse(path).getQueryParameter("filter");
        return filter == null ? "all" : filter;
    }

    public static boolean isAllFilter(String filter) {
        return filter == null || "all".equals(filter);
    }

    public static boolean isGroupedPath(String path) {
        return has(path, "gallery://");
    }

    public static boolean isGridLayoutPath(String path) {
        return has(path, "gallery://", "pic://");
    }

    public static boolean isWideGridPath(String path) {
        return has(path, "video://", "gallery://video/");
    }

    public static boolean isCompactGridPath(String path) {
        return isAudioPath(path);
    }

    /** The archive page's paths (its toolbar "new" adds to the archive). */
    public static boolean isPlayerPath(String path) {
        return isArchivePath(path);
    }

    public static boolean isListPath(String path) {
        return isDocumentPath(path) || isRecentPath(path) || isAppPath(path);
    }

    /** Virtual paths list what the app collects (categories, recent, favorites ...), no folder of their own. */
    public static boolean isVirtualPath(String path) {
        return isCategoryPath(path) || isRecentPath(path) || isFavoritePath(path) || isFinderPath(path)
                || isHiddenPath(path) || isAppFolder(path) || has(path, "#home_page#", "tools://");
    }

    public static boolean isSpecialPath(String path) {
        return hasScheme(path) && !isLocalFile(path);
    }

    public static boolean isDriveSpecialPath(String path) {
        return isCloud(path) && path.contains("?");
    }

    /** System folders of the device that the app only reads. */
    public static boolean isSystemPath(String path) {
        return has(path, "/system", "/proc", "/dev", "/sys", "/vendor");
    }

    /** Whether the app can read the path directly. */
    public static boolean isAccessible(String path) {
        return new java.io.File(path).canRead();
    }

    public static boolean isRestrictedPath(String path) {
        return path != null && (path.contains("/Android/data") || path.contains("/Android/obb") || has(path, "/data/"));
    }

    public static boolean isPrivatePath(String path) {
        return isLocalPath(path) && getStorageRoot(unwrapPath(path), true) == null;
    }

    public static boolean isPublicPath(String path) {
        return isLocalPath(path) && getStorageRoot(unwrapPath(path), true) != null && !isRestrictedPath(path);
    }

    public static boolean isRootPath(String path) {
        return "/".equals(path) || isStorageRoot(path, true);
    }

    public static boolean isLocalRoot(String path) {
        return "/".equals(path);
    }

    public static boolean isVisibleRoot(String path) {
        return isRootPath(path) || (hasScheme(path) && path.endsWith("://"));
    }

    public static boolean isTopLevelPath(String path) {
        return isVisibleRoot(path);
    }

    public static boolean isSafePath(String path) {
        return isPublicPath(path);
    }

    public static boolean isHomeFolder(String path) {
        return path != null && (path.startsWith("#home_page#") || isSamePath(path, AppSettings.getHomePath()));
    }

    public static boolean isStoragePath(String path) {
        return isLocalPath(path) && getStorageRoot(unwrapPath(path), true) != null;
    }

    public static boolean isAllStoragePath(String path) {
        return "storage://".equals(path) || "/storage".equals(path) || "/storage/".equals(path);
    }

    public static boolean isSdPath(String path) {
        return isExternalVolume(path);
    }

    public static boolean isSdCardPath(String path) {
        return isExternalVolume(path);
    }

    public static boolean isRemovablePath(String path) {
        return isExternalVolume(path);
    }

    /** Under the cache folder or the app's tmp folder, or inside an archive that lies there. */
    public static boolean isTempPath(String path) {
        String file = isArchivePath(path) ? path.substring("archive://".length()) : path;
        return file != null && (file.startsWith(App.instance.getCacheDir().getPath()) || file.startsWith(AppPaths.tmpPath));
    }

    public static boolean isTempFolder(String path) {
        return isTempPath(path);
    }

    public static boolean isTempFolderPath(String path) {
        return isTempPath(path);
    }

    public static boolean isDirectoryPath(String path) {
        return path != null && (path.endsWith("/") || new File(unwrapPath(path)).isDirectory());
    }

    public static boolean isRefreshablePath(String path) {
        return path != null && !path.startsWith("#home_page#") && !isDashboardPath(path);
    }

    public static boolean canLoadMore(String path, java.util.Map<String, Object> extras) {
        return (isCloud(path) || isRemotePath(path)) && extras != null && extras.get("next_page") != null;
    }

    /** Whether the path is a place where no bookmark is made (an archive, the recycle bin or an entry in its folder, the
     *  encrypted or a temporary page): the selection bar's bookmark step asks for the bookmark's name where this is false,
     *  as its caller reads it. */
    public static boolean canBookmark(String path) {
        return path == null || isArchivePath(path) || isTrashPath(path) || isRecycleFolder(path) || isEncryptedPath(path)
                || isTempPath(path);
    }

    public static boolean isBlank(String path) {
        return path == null || path.trim().isEmpty();
    }

    public static boolean isEmptyPath(String path) {
        return isBlank(path);
    }

    /** The kinds of an analysed path, as its result card's icon shows them. */
    public static boolean isEmpty(String path) {
        return isBlank(path);
    }

    public static boolean isImage(String path) {
        return isImagePath(path);
    }

    public static boolean isVideo(String path) {
        return isVideoPath(path);
    }

    public static boolean isApk(String path) {
        return isApkPath(path);
    }

    public static boolean isArchive(String path) {
        return isArchivePath(path);
    }

    public static boolean isDocument(String path) {
        return isDocumentPath(path);
    }

    public static boolean isAudio(String path) {
        return isAudioPath(path);
    }

    public static boolean isMusic(String path) {
        return isMusicPath(path);
    }

    public static boolean isRoot(String path) {
        return isRootPath(path);
    }

    public static boolean isInvalidPath(String path) {
        return isBlank(path) || path.contains("\n") || path.contains("\0");
    }

    public static boolean isValidPath(String path) {
        return !isInvalidPath(path) && new File(unwrapPath(path)).exists();
    }

    /** Folders the analyzer skips: the app's own and the system's caches. */
    public static boolean isExcluded(String path) {
        return path == null || isRestrictedPath(path) || path.contains("/.thumbnails") || path.contains(RECYCLE_DIR);
    }

    public static boolean isShellReadable(String path) {
        return path != null && !new File(path).canRead();
    }

    /** An "Android/data" or "Android/obb" path of another app is read through the shell service. */
    public static boolean needsConversion(String path) {
        return isLocalPath(path) && StorageUtils.isOtherAppDataPath(unwrapPath(path));
    }

    /** The path as the shell service serves it ("adbshell://" + path). */
    public static String convertPath(String path) {
        return convertPath(path, true);
    }

    public static String convertPath(String path, boolean wrap) {
        String local = unwrapPath(path);
        return wrap ? "adbshell://" + local : Uri.fromFile(new File(local)).toString();
    }

    /** The player's local stream server ("http://127.0.0.1:port/<path>") */
    public static boolean isLocalStreamUrl(String url) {
        return has(url, "http://127.0.0.1:", "http://localhost:");
    }

    /** The path behind a local stream url: "http://127.0.0.1:8080/smb%3A%2F%2Fh%2Fa.mp3" -> "smb://h/a.mp3". */
    public static String localStreamPath(String url) {
        int slash = url.indexOf('/', url.indexOf("://") + 3);
        if (slash < 0) {
            return url;
        }
        String path = Uri.decode(url.substring(slash + 1));
        return hasScheme(path) ? path : "/" + path;
    }

    /** A playlist entry that names its file fully (absolute or with a scheme). */
    public static boolean isFullPlaylistEntry(String entry) {
        return entry != null && (entry.startsWith("/") || hasScheme(entry)) && !has(entry, "file://");
    }

    /** "file:///a/b.mp3" -> "/a/b.mp3"; null for a relative entry. */
    public static String fileUrlPath(String entry) {
        return has(entry, "file://") ? Uri.decode(entry.substring(7)) : null;
    }

    /** Whether the playlist file can be read right away (a local file). */
    public static boolean canReadDirectly(String path) {
        return isLocalPath(path);
    }

    /** A storage document uri as a file uri ("primary:Music/a.mp3" -> file:///storage/emulated/0/Music/a.mp3). */
    public static Uri toFileUri(Uri uri) {
        String path = getFilePath(uri);
        return path == null ? uri : Uri.fromFile(new File(path));
    }

    /** A media document ("image:12") as its media store uri; other uris unchanged. */
    public static Uri toMediaUri(Uri uri) {
        if (!"com.android.providers.media.documents".equals(uri.getAuthority())) {
            return uri;
        }
        String[] parts = DocumentsContract.getDocumentId(uri).split(":");
        Uri base = "image".equals(parts[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : "video".equals(parts[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : "audio".equals(parts[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Files.getContentUri("external");
        return ContentUris.withAppendedId(base, Long.parseLong(parts[1]));
    }

    /** The local file behind a file, storage document or media uri, null when there is none. */
    public static String getFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] parts = DocumentsContract.getDocumentId(uri).split(":", 2);
                String root = "primary".equalsIgnoreCase(parts[0]) ? ClipboardLabel.getRootPath() : "/storage/" + parts[0];
                return parts.length > 1 ? root + "/" + parts[1] : root;
            }
            return queryPath(App.instance, toMediaUri(uri));
        } catch (Exception e) {
            return null;
        }
    }

    /** The "_data" column of a content uri, null when the provider has none. */
    public static String queryPath(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** A path read from the uri itself: a file uri's path or a storage document's file. */
    public static String parsePath(Uri uri) {
        return getFilePath(uri);
    }

    // ---- names

    /** The last name of the path ("/a/b.txt" and "/a/b.txt/" -> "b.txt"). */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        String trimmed = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }

    public static String getName(String path) {
        return getFileName(path);
    }

    public static String toFileName(String path) {
        return getFileName(path);
    }

    public static String extractFileName(String path) {
        return getFileName(path);
    }

    /** The extension with its dot in lower case ("a.SRT" -> ".srt"), "" without one. */
    public static String getExtension(String path) {
        String name = getFileName(path);
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot <= 0 ? "" : name.substring(dot).toLowerCase(Locale.ROOT);
    }

    public static String removeExtension(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot <= 0 ? name : name.substring(0, dot);
    }

    public static String getNameWithoutExtension(String name) {
        return removeExtension(getFileName(name));
    }

    public static String normalizeName(String name) {
        return name == null ? "" : name.trim();
    }

    /** getDisplayName, but inside an archive the archive file's path (what its extract dialog asks about). */
    public static String toDisplayName(String path) {
        File archive = isArchivePath(path) ? ArchiveSource.archiveOf(path) : null;
        return archive != null ? archive.getPath() : getDisplayName(path);
    }

    /**
     * The name that the drawer's entries, else the home tiles, give a page of the app's own
     * ("#home_page#", "tools://", "ftp://"), or a media bucket's folder name, the row its page
     * opened ("gallery://local/buckets/<id>/"); null for a folder or any other path.
     */
    public static String getPageName(String path) {
        if (path == null || isLocalPath(path)) {
            return null;
        }
        com.vallenix.fileexplorer.MainActivity main = com.vallenix.fileexplorer.MainActivity.instance;
        if (main != null && main.navigationMenu != null) {
            for (Object group : main.navigationMenu.menuAdapter.groups) {
                for (Object item : ((LeftMenuGroup) group).children == null ? new ArrayList() : ((LeftMenuGroup) group).children) {
                    if (path.equals(((LeftMenuItem) item).path)) {
                        return String.valueOf(((LeftMenuItem) item).title);
                    }
                }
            }
        }
        for (Object tile : HomeFuncManager.funcMap.values()) {
            if (path.equals(((HomeIconItem) tile).path)) {
                return App.instance.getString(((HomeIconItem) tile).nameRes);
            }
        }
        for (Object page : main != null && has(path, "gallery://") ? main.tabs : new ArrayList()) {
            if (page instanceof PageType && path.equals(((PageType) page).currentPath) && ((PageType) page).currentFile != null) {
                return ((PageType) page).currentFile.getName();
            }
        }
        return null;
    }

    /** The name shown for a path: a page's name, a server's host, a storage's label, else the file name. */
    public static String getDisplayName(String path) {
        if (path == null) {
            return null;
        }
        String page = getPageName(path);
        if (page != null) {
            return page;
        }
        if (isRemotePath(path) || isCloud(path)) {
            String inner = getPathPart(path);
            if (inner == null || inner.equals("/") || inner.isEmpty()) {
                String user = getUser(path);
                return isCloud(path) ? getAccountName(path) : user == null ? getHost(path) : user + "@" + getHost(path);
            }
            return getFileName(inner);
        }
        if (isStorageRoot(path, true)) {
            return getVolumeLabel(path);
        }
        String name = getFileName(path);
        return name.isEmpty() ? path : name;
    }

    public static String getPathTitle(String path) {
        return getDisplayName(path);
    }

    public static String getCloudDisplayName(String path) {
        return isCloud(path) ? getCloudType(path) + ": " + getAccountName(path) : null;
    }

    public static String getCloudAccountName(String path) {
        return getAccountName(path);
    }

    /** The path as the user reads it: credentials left out, a local file without "file://". */
    public static String toDisplayPath(String path) {
        if (path == null) {
            return null;
        }
        if (isRemotePath(path) || (isCloud(path) && getPassword(path) != null)) {
            return getScheme(path) + getHost(path) + (getPort(path) == null ? "" : ":" + getPort(path)) + getPathPart(path);
        }
        return unwrapPath(path);
    }

    public static String getDisplayPath(String path) {
        return toDisplayPath(path);
    }

    // ---- parents and joins

    /** The parent without a trailing slash ("/a/b/" -> "/a"); null for a root. */
    /** The folder name inside parent, made when missing; null when it cannot be made (or, with writable, written to). */
    public static String getSubDirPath(File parent, String name, boolean writable) {
        File dir = new File(parent, name);
        return (dir.isDirectory() || dir.mkdirs()) && (!writable || dir.canWrite()) ? dir.getPath() : null;
    }

    public static String getParentPath(String path) {
        if (path == null || isVisibleRoot(path) && !isStorageRoot(path, true)) {
            return null;
        }
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        int slash = trimmed.lastIndexOf('/');
        if (slash < 0 || (hasScheme(trimmed) && slash < trimmed.indexOf("://") + 3)) {
            return null;
        }
        return slash == 0 ? "/" : trimmed.substring(0, hasScheme(trimmed) && slash == trimmed.indexOf("://") + 2 ? slash + 1 : slash);
    }

    public static String getParentFolder(String path) {
        return getParentPath(path);
    }

    public static String getDirectory(String path, boolean endSlash) {
        String parent = getParentPath(path);
        return parent == null || !endSlash || parent.endsWith("/") ? parent : parent + "/";
    }

    public static String getPath(String path) {
        return unwrapPath(path);
    }

    /** The local file a uri stands for: a file uri's path, or the file a content provider names (its _data column); null if none. */
    public static String getPath(android.content.Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (android.database.Cursor cursor = context.getContentResolver().query(uri, new String[]{android.provider.MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String appendSlash(String path) {
        return path == null || path.endsWith("/") ? path : path + "/";
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String joinPath(String scheme, String base, String sub, String end) {
        return scheme + "://" + base + sub + end;
    }

    /** A cloud drive root of one account: buildPath("gdrive", "me", "fake", "/") -> "gdrive://me@fake/". */
    public static String buildPath(String scheme, String account, String host, String path) {
        return scheme + "://" + encode(account) + "@" + host + path;
    }

    public static String buildAccountKey(String provider, String user, String password, String path, String server) {
        return provider + "://" + encode(user) + ":" + encode(password) + "@" + server + (path.startsWith("/") ? path : "/" + path);
    }

    public static String buildBookmarkPath(String path) {
        return isLocalPath(path) ? unwrapPath(path) : path;
    }

    /** Both paths name the same location, apart from a trailing slash. */
    public static boolean isSamePath(String first, String second) {
        if (first == null || second == null) {
            return first == second;
        }
        return stripSlash(first).equals(stripSlash(second));
    }

    public static boolean samePath(String first, String second) {
        return isSamePath(first, second);
    }

    public static boolean isSameFolder(String first, String second) {
        return isSamePath(first, second);
    }

    private static String stripSlash(String path) {
        return path.length() > 1 && path.endsWith("/") && !path.endsWith("://") ? path.substring(0, path.length() - 1) : path;
    }

    /** child lies in or is parent. */
    public static boolean isSubPath(String parent, String child) {
        if (parent == null || child == null) {
            return false;
        }
        String p = appendSlash(stripSlash(parent));
        return isSamePath(parent, child) || child.startsWith(p);
    }

    /** "a*.txt"-style folder patterns of the app folders: '*' matches any run of characters. */
    public static boolean matchesPath(String pattern, String name) {
        if (pattern == null || name == null) {
            return false;
        }
        String regex = ("\\Q" + pattern.toLowerCase(Locale.ROOT) + "\\E").replace("*", "\\E.*\\Q");
        return name.toLowerCase(Locale.ROOT).matches(regex);
    }

    public static String replace(String path, String search, String replacement) {
        return path == null || search == null || search.isEmpty() ? path : path.replace(search, replacement);
    }

    public static String replaceTokens(String path, String search, String replacement) {
        return replace(path, search, replacement);
    }

    public static List<String> toPathList(ArrayList<String> paths) {
        List<String> list = new ArrayList<>();
        for (String path : paths) {
            list.add(normalizePath(path));
        }
        return list;
    }

    public static <T> ArrayList<T> copyOfList(List<T> list) {
        return new ArrayList<>(list);
    }

    public static int lastIndexOfChar(String text, int unused, int mask, char c) {
        return text.lastIndexOf(c);
    }

    public static int lastIndexOfString(String search, String text, int mask) {
        return text.lastIndexOf(search);
    }

    // ---- file kinds by extension

    private static String mimeOf(String path) {
        String ext = getExtension(path);
        return ext.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1));
    }

    public static boolean isImageFile(String path) {
        String mime = mimeOf(path);
        return mime != null && mime.startsWith("image/");
    }

    public static boolean isAudioFile(String path) {
        String mime = mimeOf(path);
        return mime != null && mime.startsWith("audio/");
    }

    public static boolean isVideoFile(String path) {
        String mime = mimeOf(path);
        return mime != null && mime.startsWith("video/");
    }

    public static boolean isDocumentFile(String path) {
        String mime = mimeOf(path);
        return mime != null && (mime.startsWith("text/") || mime.equals("application/pdf") || mime.contains("document")
                || mime.contains("msword") || mime.contains("ms-excel") || mime.contains("ms-powerpoint") || mime.contains("epub"));
    }

    public static boolean isArchiveFile(String path) {
        return java.util.Arrays.asList(".zip", ".rar", ".7z", ".tar", ".gz", ".tgz", ".bz2", ".xz", ".jar", ".xapk", ".apks").contains(getExtension(path))
                && !getExtension(path).isEmpty();
    }

    public static boolean isInstallable(String path) {
        String ext = getExtension(path);
        return ext.equals(".apk") || ext.equals(".xapk") || ext.equals(".apks");
    }

    /** The home tab's tool actions that need the premium version. */
    public static boolean isVipFunction(String action) {
        return isCamouflagePicture(action) || isCamouflageVideo(action) || isCleanNoMedia(action);
    }

    public static boolean isCamouflagePicture(String action) {
        return has(action, "cleaner_camouflage_picture://");
    }

    public static boolean isCamouflageVideo(String action) {
        return has(action, "cleaner_camouflage_video://");
    }

    public static boolean isCleanNoMedia(String action) {
        return has(action, "cleaner_no_media://");
    }

    public static boolean isCamouflagePicturePath(String path) {
        return isCamouflagePicture(path);
    }

    public static boolean isCamouflageVideoPath(String path) {
        return isCamouflageVideo(path);
    }

    public static boolean isCamouflagePath(String path) {
        return has(path, "cleaner://", "cleaner_");
    }

    // ---- player uri schemes (BaseController.isKnownScheme)

    public static boolean isAssetPath(String s) {
        return has(s, "asset://", "file:///android_asset/");
    }

    public static boolean isSubtitlePath(String s) {
        return has(s, "subtitle://");
    }

    public static boolean isBackupPath(String s) {
        return has(s, "backup://");
    }

    public static boolean isStreamPath(String s) {
        return has(s, "http://", "https://");
    }

    public static boolean isLiveStream(String s) {
        return has(s, "rtmp://", "rtsp://", "rtp://", "udp://", "mms://");
    }

    public static boolean isPickerPath(String s) {
        return has(s, "picker://");
    }

    public static boolean isPickerFallbackPath(String s) {
        return has(s, "pickerfallback://");
    }

    public static boolean isDownloadPath(String s) {
        return has(s, "download://");
    }

    public static boolean isSmbProxyPath(String s) {
        return has(s, "smbproxy://");
    }

    public static boolean isPlayerHintPath(String s) {
        return has(s, "player://");
    }

    public static boolean isFfmpegPath(String s) {
        return has(s, "ffmpeg://");
    }

    public static boolean isBrowserPath(String s) {
        return has(s, "browser://");
    }

    public static boolean isChannelPath(String s) {
        return has(s, "channel://");
    }

    public static boolean isLiveTvPath(String s) {
        return has(s, "livetv://", "tv://");
    }

    public static boolean isSynologyPath(String s) {
        return has(s, "synology://");
    }

    // ---- server urls: scheme://[domain;][user[:password]@]host[:port][/path]

    private static String authority(String url) {
        int start = url == null ? -1 : url.indexOf("://");
        if (start < 0) {
            return null;
        }
        int end = url.indexOf('/', start + 3);
        return end < 0 ? url.substring(start + 3) : url.substring(start + 3, end);
    }

    private static String userInfo(String url) {
        String authority = authority(url);
        int at = authority == null ? -1 : authority.lastIndexOf('@');
        return at < 0 ? null : authority.substring(0, at);
    }

    private static String hostPort(String url) {
        String authority = authority(url);
        return authority == null ? null : authority.substring(authority.lastIndexOf('@') + 1);
    }

    public static boolean hasCredentials(String url) {
        return userInfo(url) != null;
    }

    public static String getHost(String url) {
        String hostPort = hostPort(url);
        int colon = hostPort == null ? -1 : hostPort.lastIndexOf(':');
        return colon < 0 ? hostPort : hostPort.substring(0, colon);
    }

    public static String getServer(String url) {
        return getHost(url);
    }

    /** The port as written, null when the url gives none. */
    public static String getPort(String url) {
        String hostPort = hostPort(url);
        int colon = hostPort == null ? -1 : hostPort.lastIndexOf(':');
        return colon < 0 ? null : hostPort.substring(colon + 1);
    }

    public static String getDomain(String url) {
        String info = userInfo(url);
        int semi = info == null ? -1 : info.indexOf(';');
        return semi < 0 ? null : Uri.decode(info.substring(0, semi));
    }

    public static String getUser(String url) {
        String info = userInfo(url);
        if (info == null) {
            return null;
        }
        info = info.substring(info.indexOf(';') + 1);
        int colon = info.indexOf(':');
        return Uri.decode(colon < 0 ? info : info.substring(0, colon));
    }

    public static String getUserName(String url) {
        return getUser(url);
    }

    public static String getUsername(String url) {
        return getUser(url);
    }

    public static String getPassword(String url) {
        String info = userInfo(url);
        int colon = info == null ? -1 : info.indexOf(':');
        return colon < 0 ? null : Uri.decode(info.substring(colon + 1));
    }

    /** The account of a cloud path ("gdrive://me%40x.com@fake/" -> "me@x.com"). */
    public static String getAccountName(String path) {
        return getUser(path);
    }

    public static String extractAccount(String path) {
        return getUser(path);
    }

    /** The path on the server ("ftp://h:21/a/b" -> "/a/b"), "/" at its root. */
    public static String getPathPart(String url) {
        int start = url == null ? -1 : url.indexOf("://");
        if (start < 0) {
            return null;
        }
        int slash = url.indexOf('/', start + 3);
        return slash < 0 ? "/" : url.substring(slash);
    }

    public static String getRemotePath(String url) {
        return getPathPart(url);
    }

    public static String getInnerPath(String path) {
        return hasScheme(path) ? getPathPart(path) : path;
    }

    /** The server's root url ("ftp://u:p@h:21/a/b" -> "ftp://u:p@h:21/"), null for other paths. */
    public static String getServerUrl(String url) {
        String authority = authority(url);
        return authority == null || authority.isEmpty() || !hasScheme(url) ? null : getScheme(url) + authority + "/";
    }

    public static String getRootPath(String path) {
        return isRemotePath(path) || isCloud(path) ? getServerUrl(path) : isLocalPath(path) ? getStorageRoot(unwrapPath(path), true) : null;
    }

    public static String toRemoteRoot(String path) {
        return getServerUrl(path);
    }

    /** The key of the path's source: its root, or for a virtual folder its scheme ("recycle://"). */
    public static String getSourceKey(String url) {
        String root = getRootPath(url);
        return root != null ? root : getScheme(url);
    }

    /** "smb://u:p@h/share/a" -> "smb://h/share/a/": a share's address without its login, ending with a slash. */
    public static String normalizeSmbUrl(String url) {
        return appendSlash("smb://" + hostPort(url) + getPathPart(url));
    }

    public static boolean checkPath(String path) {
        return !isInvalidPath(path);
    }

    public static String resolvePath(String path) {
        if (path == null) {
            return null;
        }
        if ("externalstorage://".equals(path) || path.equals("/sdcard") || path.startsWith("/sdcard/")) {
            return ClipboardLabel.getRootPath() + path.substring(path.startsWith("/") ? 7 : 18);
        }
        return unwrapPath(path);
    }

    public static String decodeUri(String uri) {
        if (uri == null) {
            return null;
        }
        return Uri.decode(uri.startsWith("/") ? uri.substring(1) : uri);
    }

    /** Url-encodes a part of a url (user, password, domain). */
    public static String encode(String text) {
        return Uri.encode(text);
    }

    /** A server url as a preference key: encoded, so a prefix of a url stays a prefix of its key. */
    public static String encodeKey(String url) {
        return Uri.encode(url);
    }

    /** Base64 text made safe for preference files and urls. */
    public static String encodeString(String base64) {
        return base64.trim().replace('+', '-').replace('/', '_');
    }

    public static String decodeString(String text) {
        return text.replace('-', '+').replace('_', '/');
    }

    // ---- storages

    /** Fills storageRoots from the mounted volumes; the primary storage comes first. */
    public static synchronized void rescanStorages() {
        LinkedList<String> roots = new LinkedList<>();
        roots.add(appendSlash(ClipboardLabel.getRootPath()));
        for (StorageVolume volume : volumes()) {
            File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? volume.getDirectory() : null;
            if (dir != null && "mounted".equals(volume.getState()) && !roots.contains(appendSlash(dir.getPath()))) {
                roots.add(appendSlash(dir.getPath()));
            }
        }
        storageRoots.clear();
        storageRoots.addAll(roots);
    }

    public static void refreshCache() {
        rescanStorages();
    }

    public static void prepare() {
        if (storageRoots.isEmpty()) {
            rescanStorages();
        }
    }

    private static List<StorageVolume> volumes() {
        StorageManager manager = (StorageManager) App.instance.getSystemService(Context.STORAGE_SERVICE);
        return manager == null ? new ArrayList<>() : manager.getStorageVolumes();
    }

    /** The storage roots, each ending in "/" (a new list each call). */
    public static LinkedList<String> getStorageRoots() {
        prepare();
        return new LinkedList<>(storageRoots);
    }

    public static List<String> getRootPaths() {
        return getStorageRoots();
    }

    public static List<String> getStoragePaths() {
        return getStorageRoots();
    }

    public static List<String> getPaths() {
        return getStorageRoots();
    }

    public static ArrayList<StorageEntry> getLocalStorages() {
        ArrayList<StorageEntry> list = new ArrayList<>();
        for (String root : getStorageRoots()) {
            list.add(new StorageEntry(root));
        }
        return list;
    }

    /** The storage root holding the path (with a trailing slash when endSlash), null when none does. */
    public static String getStorageRoot(String path, boolean endSlash) {
        if (path == null) {
            return null;
        }
        String p = appendSlash(unwrapPath(path));
        for (String root : getStorageRoots()) {
            if (p.startsWith(root)) {
                return endSlash ? root : root.substring(0, root.length() - 1);
            }
        }
        return null;
    }

    public static boolean isStorageRoot(String path, boolean endSlash) {
        return path != null && isSamePath(path, getStorageRoot(path, true));
    }

    /** Whether the path lies on a storage other than the primary one (an SD card or USB drive). */
    public static boolean isExternalVolume(String path) {
        String root = getStorageRoot(path, true);
        return root != null && !root.equals(appendSlash(ClipboardLabel.getRootPath()));
    }

    /** With rootOnly, only the external storage's root itself counts. */
    public static boolean isExternalVolume(String path, boolean rootOnly) {
        return isExternalVolume(path) && (!rootOnly || isStorageRoot(path, true));
    }

    public static boolean isVolumeMounted(Context context, String path) {
        StorageVolumeInfo volume = getVolumeInfo(path);
        return volume != null && volume.accessible;
    }

    /** The volume a path lies on: its root path, uuid, label and whether it is mounted. */
    public static StorageVolumeInfo getVolumeInfo(String path) {
        String p = appendSlash(unwrapPath(path));
        for (StorageVolumeInfo volume : getStorageVolumes()) {
            if (volume.path != null && p.startsWith(appendSlash(volume.path))) {
                return volume;
            }
        }
        return null;
    }

    public static List<StorageVolumeInfo> getStorageVolumes() {
        List<StorageVolumeInfo> list = new ArrayList<>();
        for (StorageVolume volume : volumes()) {
            StorageVolumeInfo holder = new StorageVolumeInfo();
            File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? volume.getDirectory() : null;
            holder.path = dir == null ? null : dir.getPath();
            holder.uuid = volume.getUuid();
            holder.label = volume.getDescription(App.instance);
            holder.name = holder.label;
            holder.accessible = "mounted".equals(volume.getState());
            holder.visible = !volume.isPrimary();
            holder.enabled = volume.isRemovable();
            list.add(holder);
        }
        return list;
    }

    public static List<StorageVolumeInfo> getMountedVolumes() {
        List<StorageVolumeInfo> list = new ArrayList<>();
        for (StorageVolumeInfo volume : getStorageVolumes()) {
            if (volume.accessible) {
                list.add(volume);
            }
        }
        return list;
    }

    public static String getVolumeLabel(String path) {
        StorageVolumeInfo volume = getVolumeInfo(path);
        return volume == null || volume.label == null ? getFileName(stripSlash(path)) : volume.label;
    }
}
