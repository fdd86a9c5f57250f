/*
 * Collects static helpers for storage paths, device checks, image probing, subtitle cues, string
 * formatting, dex loading and curve arithmetic, and also serves as an abstract base type. Most
 * helpers are rules for the Android/data and Android/obb folders: a path is normalized with
 * PathUtils, loses any trailing slash and is split at its storage root by getRelativePath or
 * getAndroidPackageName. The result then decides restrictions, storage-access-framework document
 * URIs and whether a persisted URI grant covers the path. Device-type answers are computed on the
 * first call and kept in static Boolean fields. In the curve code, decodePoint recodes a scalar
 * into signed nibbles, setPrecompTable selects table entries through isEqualBit, subCachedPoint
 * and doublePoint accumulate them, and the sum is checked against the curve equation.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.utils.entity.BookmarkData;
import com.vallenix.fileprovider.impl.local.zwcuri.DataAccessType;
import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.google.android.play.core.splitinstall.internal.zzbh;
import com.google.crypto.tink.subtle.EngineFactory;
import com.caldevia.file.manager.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class StorageUtils implements NamedProvider, MultiDexInstaller {
    public static boolean flag;
    public static int value;
    public static Boolean cachedFeatureCheck;
    /**
     * Null means not yet computed; isTabletDevice fills it on its first call, and every later call
     * returns that value, even after a configuration change.
     */
    public static Boolean isTablet;
    public static Boolean cachedTypeCheck;
    /**
     * Filled once by isSmallestWidth600dpCheck; it stays null when isTabletDevice short-circuits
     * on an extra-large screen before asking.
     */
    public static Boolean isSmallestWidth600dp;
    public static Boolean cachedModeCheck;
    public static Boolean isAutomotive;
    public static Boolean isTelevision;
    public static final CachedPoint CACHED_NEUTRAL = new CachedPoint(new long[]{1L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L},
            new long[]{1L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L}, new long[]{0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L});
    public static final MediaSessionHolder PARTIAL_NEUTRAL = new MediaSessionHolder(8,
            new MultiRoleHolder(14, new long[]{0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L},
            new long[]{1L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L}, new long[]{1L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L}),
            new long[]{1L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L});
    public static final byte[] GROUP_ORDER = {-19, -45, -11, 92, 26, 99, 18, 88, -42, -100, -9, -94, -34, -7, -34, 20, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 16};
    public static final IndexedAction DEFAULT_ACTION = new IndexedAction(2);
    public static final IndexedTask DEFAULT_TASK = new IndexedTask(13);
    public static final Object LOCK = new Object();

    /**
     * Maps a path to a parent directory used as an access root, or returns null. On Android 10+ a
     * path on an accessible external volume maps to that volume's root. On Android 13+ a path
     * under Android/data or Android/obb maps to the package folder beneath it, e.g.
     * "/storage/emulated/0/Android/data/com.a/files" gives
     * "/storage/emulated/0/Android/data/com.a". Any other path yields null.
     */
    public static String resolveAndroidDataPath(String path) {
        String normalized = PathUtils.normalize(path);
        if (normalized.endsWith("/")) {
            normalized = StringHelpers.dropLastChars(1, 0, normalized);
        }
        // A path on an accessible external volume that starts with the volume path returns that
        // path at once, before the Android 13 rules; a path that fails any of these tests falls
        // through to them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && PathUtils.isExternalVolume(normalized)) {
            StorageVolumeInfo volumeInfo = PathUtils.getVolumeInfo(normalized);
            if (volumeInfo != null && volumeInfo.accessible && normalized.startsWith(volumeInfo.path)) {
                return volumeInfo.path;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String storageRoot = PathUtils.getStorageRoot(normalized, true);
            if (storageRoot != null) {
                if (storageRoot.endsWith("/")) {
                    storageRoot = StringHelpers.dropLastChars(1, 0, storageRoot);
                }
                // A path equal to the root leaves relative null; the +1 skips the slash that
                // follows the root.
                String relative = normalized.length() > storageRoot.length()
                                   ? normalized.substring(storageRoot.length() + 1) : null;
                if (!TextUtils.isEmpty(relative)) {
                    if (relative.startsWith("Android/data")) {
                        // If the path stops at Android/data, getAndroidPackageName returns "" and
                        // the result ends in "/Android/data/".
                        return StringHelpers.builderOf(storageRoot, "/Android/data/").append(getAndroidPackageName(normalized, true)).toString();
                    } else if (relative.startsWith("Android/obb")) {
                        return StringHelpers.builderOf(storageRoot, "/Android/obb/").append(getAndroidPackageName(normalized, false)).toString();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the part of path below its storage root, without a leading slash, e.g.
     * "/storage/emulated/0/Download/a" gives "Download/a" when the root is "/storage/emulated/0".
     * Returns null when PathUtils finds no root or when the path is the root itself. The path is
     * not normalized here; the callers in this class pass a normalized one.
     */
    public static String getRelativePath(String path) {
        String storageRoot = PathUtils.getStorageRoot(path, true);
        if (storageRoot == null) {
            return null;
        }
        if (storageRoot.endsWith("/")) {
            storageRoot = StringHelpers.dropLastChars(1, 0, storageRoot);
        }
        return path.length() > storageRoot.length() ? path.substring(storageRoot.length() + 1) : null;
    }

    /**
     * Builds a storage-access-framework document URI string for the externalstorage documents
     * provider. ":" is written as %3A, and relative paths go through Uri.encode, so "/" becomes
     * %2F. Below Android 11 the result is "" unless the Android 10 external-volume branch applies.
     * On Android 11+, paths outside Android/data and Android/obb get "" unless the ZWSP_URI_AUTH
     * override below is taken.
     */
    public static String toDocumentUri(String path) {
        String normalized = PathUtils.normalize(path);
        if (normalized.endsWith("/")) {
            normalized = StringHelpers.dropLastChars(1, 0, normalized);
        }
        boolean isExternal = PathUtils.isExternalVolume(normalized);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isExternal) {
            StorageVolumeInfo volumeInfo = PathUtils.getVolumeInfo(normalized);
            if (volumeInfo != null && volumeInfo.accessible) {
                // For the volume root itself, the tree part and the document part are both just
                // "<uuid>%3A".
                if (isAndroidDataOrObbRoot(normalized)) {
                    String encodedStorage = StringJoinUtils.concatPair(volumeInfo.uuid, "%3A");
                    return StringJoinUtils.concatFour(
                        "content://com.android.externalstorage.documents/tree/",
                        encodedStorage,
                        "/document/",
                        StringJoinUtils.appendPair(volumeInfo.uuid, "%3A", new StringBuilder())
                    );
                }
                // Takes the text after the uuid and its slash. With uuid "1234-5678", the path
                // "/storage/1234-5678/DCIM/a" gives "DCIM/a", and the document part becomes
                // "1234-5678%3ADCIM%2Fa" under a tree rooted at the whole volume.
                int offset = normalized.indexOf(volumeInfo.uuid) + volumeInfo.uuid.length() + 1;
                String relative = normalized.substring(offset);
                return StringJoinUtils.concatFour(
                    "content://com.android.externalstorage.documents/tree/",
                    StringJoinUtils.appendPair(volumeInfo.uuid, "%3A", new StringBuilder()),
                    "/document/",
                    volumeInfo.uuid + "%3A" + Uri.encode(relative)
                );
            }
        }
        // The root "/storage/emulated/0" is assumed when PathUtils reports none, and a path
        // outside the root keeps its full text as relative.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String mountPoint = PathUtils.getStorageRoot(normalized, true);
            if (mountPoint == null) {
                mountPoint = "/storage/emulated/0";
            }
            if (mountPoint.endsWith("/")) {
                mountPoint = StringHelpers.dropLastChars(1, 0, mountPoint);
            }
            String relative = normalized.startsWith(mountPoint + "/") ? normalized.substring(mountPoint.length() + 1) : normalized;
            StorageVolumeInfo volumeInfo = isExternal ? PathUtils.getVolumeInfo(normalized) : null;
            String volumeId = null;
            if (volumeInfo != null) {
                volumeId = StringJoinUtils.appendPair(volumeInfo.uuid, "%3A", new StringBuilder());
            }
            // A non-external path, or an external one whose volume lookup returns null, uses the
            // "primary" volume id.
            if (volumeId == null) {
                volumeId = "primary%3A";
            }
            String result = "";
            // From Android 13 the tree is the package folder itself.
            // "/storage/emulated/0/Android/data/com.a/files" yields tree
            // "primary%3AAndroid%2Fdata%2Fcom.a" and document
            // "primary%3AAndroid%2Fdata%2Fcom.a%2Ffiles". On Android 11 and 12 the tree is the
            // whole Android/data folder. The obb branch mirrors this.
            if (relative.startsWith("Android/data")) {
                String segment = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? StringHelpers.concat3(volumeId, "Android%2Fdata%2F", getAndroidPackageName(normalized, true))
                    : volumeId + "Android%2Fdata";
                result = "content://com.android.externalstorage.documents/tree/"
                         + segment
                         + "/document/"
                         + volumeId
                         + Uri.encode(relative);
            } else if (relative.startsWith("Android/obb")) {
                String segment = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? StringHelpers.concat3(volumeId, "Android%2Fobb%2F", getAndroidPackageName(normalized, false))
                    : volumeId + "Android%2Fobb";
                result = "content://com.android.externalstorage.documents/tree/"
                         + segment
                         + "/document/"
                         + volumeId
                         + Uri.encode(relative);
            }
            // The string built above is replaced by DocumentUris.buildDocumentUri, with the volume
            // id stripped of its %3A, when three things hold: the "key_enable_uri_manage"
            // preference is on (default true), the data access type is ZWSP_URI_AUTH, and
            // isOtherAppDataPath accepts the path.
            AppSettings settings = AppSettings.getInstance();
            return settings.prefs.getBoolean("key_enable_uri_manage", true)
                   && DisplayUtil.getDataAccessType() == DataAccessType.ZWSP_URI_AUTH
                   && isOtherAppDataPath(normalized)
                   ? DocumentUris.buildDocumentUri(volumeId.replaceFirst("%3A", ""), relative).toString()
                   : result;
        }
        // Reached on Android 10 when the external-volume branch did not return, and on all older
        // releases.
        return "";
    }

    /**
     * Asks each parser, in list order, for the image type and returns the first answer that is not
     * UNKNOWN. A null stream, or no parser recognising the data, gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, InputStream stream, ArrayPool arrayPool) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // Every parser must read from the same starting byte through mark and reset. A stream
        // without mark support is therefore wrapped in a buffered stream that borrows its arrays
        // from arrayPool.
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, arrayPool);
        }
        // The mark allows up to 5,242,880 bytes (5 MiB) to be read before reset.
        stream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type;
            try {
                type = parser.getType(stream);
            } finally {
                stream.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Runs the same first-match search over a ByteBuffer; a null buffer gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type;
            try {
                type = parser.getType(buffer);
            } finally {
                // Rewinds to position 0, not to the position the buffer had on entry, so each
                // parser sees the buffer from its first byte.
                buffer.position(0);
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Builds the built-in bookmark entries in display order. The "add" entry always comes first.
     * Downloads follows when the "virtual_showbks_download" preference is on (default true), and
     * web search follows when "key_show_search_engine" is on (default false). Each entry carries a
     * "virtualKey" attribute that getBookmarkIcon maps to its icon.
     */
    public static ArrayList getVirtualBookmarks() {
        ArrayList bookmarks = new ArrayList();
        // A NullPointerException anywhere in this block is swallowed, so the returned list holds
        // whatever entries were added before it occurred.
        try {
            Context ctx = App.context;
            AppSettings settings = AppSettings.getInstance();
            BookmarkData addBookmark = new BookmarkData();
            addBookmark.shortcutName = ctx.getString(R.string.bookmarks_shortcut_name);
            addBookmark.putAttribute("virtualKey", "add");
            bookmarks.add(addBookmark);
            if (PrefsUtil.get(App.context).getBoolean("virtual_showbks_download", true)) {
                BookmarkData downloadBookmark = new BookmarkData();
                downloadBookmark.shortcutName = ctx.getString(R.string.text_downloads);
                downloadBookmark.targetLocation = AppSettings.getDownloadPath();
                downloadBookmark.putAttribute("virtualKey", "download");
                bookmarks.add(downloadBookmark);
            }
            if (PrefsUtil.get(App.context).getBoolean("key_show_search_engine", false)) {
                BookmarkData searchBookmark = new BookmarkData();
                searchBookmark.shortcutName = ctx.getString(R.string.title_sub_settings_search);
                searchBookmark.targetLocation = SearchEngines.resolve(ctx, "all", null).url;
                searchBookmark.putAttribute("virtualKey", "webSearch");
                bookmarks.add(searchBookmark);
            }
        } catch (NullPointerException ignored) {
        }
        return bookmarks;
    }

    /**
     * Tells whether path lies in the restricted Android/data or Android/obb area; includeChildren
     * widens the match from the folder itself to everything under it. Only paths on Android 11+
     * that are not on a /mnt/media_rw volume can match. Empty paths and older releases give false.
     */
    public static boolean isRestrictedAndroidDir(String path, boolean includeChildren) {
        if (!TextUtils.isEmpty(path)) {
            String normalized = PathUtils.normalize(path);
            if (normalized.endsWith("/")) {
                normalized = StringHelpers.dropLastChars(1, 0, normalized);
            }
            int sdk = Build.VERSION.SDK_INT;
            // The first clause reduces to "not a media_rw path", because the second clause already
            // requires Android 11.
            if ((sdk < Build.VERSION_CODES.Q || !isMediaRwPath(normalized)) && sdk >= Build.VERSION_CODES.R) {
                String relative = getRelativePath(normalized);
                if (relative != null) {
                    String[] segments = relative.split("/");
                    // Segment counts set the level. On Android 13+, "Android/data/com.a" (3
                    // segments) matches without includeChildren, and deeper paths match only with
                    // it. On Android 11 and 12, "Android/data" (2 segments) matches alone, and
                    // deeper paths match only with includeChildren. "Android/dataX" never matches,
                    // because segments are compared whole.
                    if (segments.length >= 2 && segments[0].equals("Android")
                            && (segments[1].equals("data") || segments[1].equals("obb"))
                            && (sdk >= Build.VERSION_CODES.TIRAMISU
                                ? (includeChildren ? segments.length >= 3 : segments.length == 3)
                                : (includeChildren || segments.length == 2))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * After the first call the answer comes from the static field. The feature is checked only on
     * Android 8.0 and later; earlier releases are cached as false.
     */
    public static boolean isAutomotive(Context context) {
        PackageManager pm = context.getPackageManager();
        if (isAutomotive == null) {
            isAutomotive = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            && pm.hasSystemFeature("android.hardware.type.automotive");
        }
        return isAutomotive;
    }

    /**
     * True only when path names a package folder directly under Android/data or Android/obb. With
     * root "/storage/emulated/0" (19 characters), "/storage/emulated/0/Android/data/com.a/" skips
     * 19 + 14 characters to "com.a/", trims it to "com.a" and returns true. ".../com.a/files"
     * leaves "com.a/files" and returns false.
     */
    public static boolean isAppDirectory(String path) {
        String normalized = PathUtils.normalize(path);
        String storageRoot = PathUtils.getStorageRoot(normalized, true);
        if (storageRoot == null) {
            storageRoot = "/storage/emulated/0";
        }
        if (storageRoot.endsWith("/")) {
            storageRoot = StringHelpers.dropLastChars(1, 0, storageRoot);
        }
        // Both searches start at the root's length, so only text after the root can match.
        boolean foundAndroidData = normalized.indexOf("Android/data", storageRoot.length()) > 0;
        boolean foundObb = normalized.indexOf("Android/obb", storageRoot.length()) > 0;
        if (!foundAndroidData && !foundObb) {
            return false;
        }
        // 12 and 11 are the lengths of "Android/data" and "Android/obb", and 2 covers the slash
        // before and after, so this is the index where the package name starts. When both names
        // occur, the data length is used.
        int expectedLength = StringHelpers.lengthPlus(2, foundAndroidData ? 12 : 11, storageRoot);
        if (normalized.length() <= expectedLength) {
            return false;
        }
        String remainder = normalized.substring(expectedLength);
        if (remainder.endsWith("/")) {
            remainder = StringHelpers.dropLastChars(1, 0, remainder);
        }
        // A remainder that was only "/" trims to empty and is rejected.
        if (remainder.length() == 0) {
            return false;
        }
        return !remainder.contains("/");
    }

    /**
     * Tells whether a persisted storage-access-framework grant covers path where one is needed.
     * Below Android 10 it always returns true. On Android 13+ the Android/data and Android/obb
     * folders themselves also return true. Otherwise the path is compared with each persisted
     * grant in turn, by volume id and relative path, and the first grant that matches decides the
     * result.
     */
    public static boolean hasPersistedUriPermission(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String normalized = PathUtils.normalize(path);
            if (normalized.endsWith("/")) {
                normalized = StringHelpers.dropLastChars(1, 0, normalized);
            }
            String relative = getRelativePath(normalized);
            boolean isExternalStorage = PathUtils.isExternalVolume(normalized);
            boolean isMediaRwVolume;
            // Below Android 11, and for non-external paths, isMediaRwVolume is simply true; only
            // an external volume on Android 11+ is actually tested for a /mnt/media_rw/ mount.
            if (isExternalStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                StorageVolumeInfo volume = PathUtils.getVolumeInfo(normalized);
                isMediaRwVolume = volume != null
                                  && volume.accessible
                                  && volume.path.startsWith("/mnt/media_rw/");
            } else {
                isMediaRwVolume = true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && ("Android/data".equals(relative) || "Android/obb".equals(relative))) {
                return true;
            } else {
                // fromPath turns the path into a volume id plus a path; when it returns null, no
                // grant can match and the result is false.
                UriPermissionEntry pathPart = InputDialogs.fromPath(normalized);
                ArrayList permList = InputDialogs.getPersisted();
                if (pathPart != null) {
                    for (int i = 0; i < permList.size(); i++) {
                        UriPermissionEntry permPart = (UriPermissionEntry) permList.get(i);
                        boolean sameStorage = permPart.volumeId.equalsIgnoreCase(pathPart.volumeId);
                        // A grant with an empty path covers its whole volume, but here that counts
                        // only for an external media_rw volume.
                        boolean validPrimary = isExternalStorage
                                               && isMediaRwVolume
                                               && (permPart.path == null
                                                    || permPart.path.length() == 0);
                        boolean noRelative = relative == null;
                        boolean needsExact = !(isMediaRwVolume && isExternalStorage);
                        // A path not on an external volume is covered by a grant on the same
                        // volume whose URI text contains the encoded "<volume name>Android",
                        // whatever the relative path.
                        if (!isExternalStorage && needsExact && sameStorage) {
                            Uri base = permPart.uri;
                            String dataDir = StringJoinUtils.concatPair(DocumentUris.getVolumeName(), "Android");
                            String encoded = Uri.encode(dataDir);
                            if (kotlin.text.StringsKt.contains(base.toString(), encoded, false)) {
                                return true;
                            }
                        }
                        // Otherwise a grant matches when it covers the whole volume as above, or
                        // when the relative path equals the grant's path (ignoring case) or lies
                        // below it. "Download/a" matches a grant for "Download", but "Downloads"
                        // does not, because the prefix test includes the slash.
                        if (sameStorage
                                && (validPrimary
                                    || (!noRelative
                                        && (relative.startsWith(permPart.path + "/")
                                            || relative.equalsIgnoreCase(permPart.path))))) {
                            // A match means true before Android 13, on any volume other than
                            // "primary", and for any grant path other than Android/data or
                            // Android/obb.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true;
                            if (!TextUtils.equals(permPart.volumeId, "primary")) return true;
                            if (!TextUtils.equals(permPart.path, "Android/data")
                                    && !TextUtils.equals(permPart.path, "Android/obb"))
                                return true;
                            // On Android 13+, a matching primary grant on Android/data or
                            // Android/obb is released with flags 3 (read plus write), and the path
                            // is reported as not covered. The search stops here without looking at
                            // later grants.
                            App.context.getContentResolver()
                                 .releasePersistableUriPermission(permPart.uri, 3);
                            return false;
                        }
                    }
                }
                return false;
            }
        }
        // Reached only below Android 10.
        return true;
    }

    /**
     * True for paths that belong to other apps' private data. From Android 10 that is anything on
     * a /mnt/media_rw volume; from Android 11 it is also the Android/data or Android/obb folder
     * itself, or any path in a package folder other than the one hard-coded package name. Empty
     * input gives false.
     */
    public static boolean isOtherAppDataPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String normalized = PathUtils.normalize(path);
        if (normalized.endsWith("/")) {
            normalized = StringHelpers.dropLastChars(1, 0, normalized);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isMediaRwPath(normalized)) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String relativePath = getRelativePath(normalized);
            if (relativePath != null) {
                String[] pathSegments = relativePath.split("/");
                if (pathSegments.length >= 2
                        && pathSegments[0].equals("Android")) {
                    if (pathSegments[1].equals("data") || pathSegments[1].equals("obb")) {
                        // With only two segments, the folder itself counts; otherwise the third
                        // segment, the package name, is compared exactly, case included.
                        return pathSegments.length < 3
                               || !pathSegments[2].equals("com.example.filemanager");
                    }
                }
            }
        }
        return false;
    }

    /**
     * On Android 10+, a path on an external volume returns from the first branch and is true only
     * when it equals the accessible volume's path. The Android/data and Android/obb test applies
     * only to other paths, and only on Android 11+. Every remaining case gives false.
     */
    public static boolean isAndroidDataOrObbRoot(String path) {
        String normalized = PathUtils.normalize(path);
        if (normalized.endsWith("/")) {
            normalized = StringHelpers.dropLastChars(1, 0, normalized);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && PathUtils.isExternalVolume(normalized)) {
            StorageVolumeInfo configPart = PathUtils.getVolumeInfo(normalized);
            return configPart != null && configPart.accessible && configPart.path.equals(normalized);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String relativePath = getRelativePath(normalized);
            return !TextUtils.isEmpty(relativePath)
                   && (relativePath.equals("Android/data") || relativePath.equals("Android/obb"));
        }
        return false;
    }

    /**
     * Null resources give false without touching the cache. Otherwise the answer is computed once:
     * the size bits (screenLayout & 0x0F) must be at most 0x03, the large size, and the smallest
     * width must be at least 600 dp (0x0258). Later calls return the cached answer even for
     * different resources.
     */
    public static boolean isSmallestWidth600dpCheck(Resources res) {
        if (res == null) {
            return false;
        }
        if (isSmallestWidth600dp == null) {
            Configuration config = res.getConfiguration();
            isSmallestWidth600dp = (config.screenLayout & 0x0F) <= 0x03
                                   && config.smallestScreenWidthDp >= 0x0258;
        }
        return isSmallestWidth600dp;
    }

    /**
     * A device counts as a tablet when the size bits exceed large, that is extra-large, or when
     * the smallest-width test passes. The answer is cached on first use like the other device
     * checks.
     */
    public static boolean isTabletDevice(Context context) {
        Resources res = context.getResources();
        if (res == null) {
            return false;
        }
        if (isTablet == null) {
            isTablet = (res.getConfiguration().screenLayout & 0x0F) > 0x03
                       || isSmallestWidth600dpCheck(res);
        }
        return isTablet;
    }

    /**
     * Cached TV check; any one of the three system features makes it true.
     */
    public static boolean isTelevisionDevice(Context context) {
        PackageManager pm = context.getPackageManager();
        if (isTelevision == null) {
            isTelevision = pm.hasSystemFeature("com.google.android.tv")
                           || pm.hasSystemFeature("android.hardware.type.television")
                           || pm.hasSystemFeature("android.software.leanback");
        }
        return isTelevision;
    }

    /**
     * True when the path is on an external volume that PathUtils reports as accessible and mounted
     * under /mnt/media_rw/.
     */
    public static boolean isMediaRwPath(String path) {
        if (!PathUtils.isExternalVolume(path)) return false;
        StorageVolumeInfo configPart = PathUtils.getVolumeInfo(path);
        return configPart != null
               && configPart.accessible
               && configPart.path.startsWith("/mnt/media_rw/");
    }

    // Reads three bytes as a little-endian unsigned value.
    public static long load3(int offset, byte[] bytes) {
        return (long) (bytes[offset] & 255) | (long) (bytes[offset + 1] & 255) << 8 | (long) (bytes[offset + 2] & 255) << 16;
    }

    // Reads four bytes as a little-endian unsigned value.
    public static long load4(int offset, byte[] bytes) {
        return load3(offset, bytes) | (long) (bytes[offset + 3] & 255) << 24;
    }

    public static void findRootView(EditorInfo info, InputConnection connection, TextView view) {
        if (connection != null && info.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            }
        }
    }

    /**
     * Emits the cues active at event index as one CuesWithTiming lasting until the next event;
     * events at 1000 and 3000 µs give start 1000 and duration 2000. An event with no cues emits
     * nothing, and a zero or negative gap is skipped.
     */
    public static void outputCuesAt(IdLookup subtitle, int index, Consumer<CuesWithTiming> output) {
        long startTime = subtitle.timeAt(index);
        List cues = subtitle.itemsFor(startTime);
        if (!cues.isEmpty()) {
            // The last event has no following time to end it. When it still holds cues,
            // NoSuchElementThrower.raise() is called and nothing is emitted.
            if (index == subtitle.count() - 1) {
                NoSuchElementThrower.raise();
                return;
            }
            long duration = subtitle.timeAt(index + 1) - subtitle.timeAt(index);
            if (duration > 0L) {
                output.accept(new CuesWithTiming(cues, startTime, duration));
            }
        }
    }

    /**
     * Computes a scalar multiple from the precomputed rows of CurveConstants.B_TABLE for a 32-byte
     * little-endian scalar. It returns the product in projective form, or reports and returns null
     * when the product fails the curve check. The scalar is split into 64 signed 4-bit digits. Odd
     * digits are added first, the sum is multiplied by 16, and then the even digits are added, so
     * one table row serves each pair of digits.
     */
    public static MultiRoleHolder decodePoint(byte[] scalar) {
        byte[] digits = new byte[64];
        // Each byte splits into its low nibble, then its high one; byte 0x3A gives digits 10 and
        // 3.
        for (int i = 0; i < 32; i++) {
            int index = i * 2;
            digits[index] = (byte) (scalar[i] & 15);
            digits[index + 1] = (byte) ((scalar[i] & 255) >> 4 & 15);
        }

        // Recenter the digits into the range [-8, 8).
        int carry = 0;
        for (int i = 0; i < 63; i++) {
            byte digit = (byte) (digits[i] + carry);
            digits[i] = digit;
            // A digit of 9 gives carry (9 + 8) >> 4 = 1, becomes 9 - 16 = -7, and the next digit
            // grows by one. A digit of 7 gives carry 0 and stays 7.
            carry = digit + 8 >> 4;
            digits[i] = (byte) (digit - (carry << 4));
        }
        // The final carry is added to the top digit without recentering.
        digits[63] += carry;

        // Each step below calls computeProduct(extended, result) and then subCachedPoint, which
        // reads extended and overwrites result with the new sum.
        MediaSessionHolder result = new MediaSessionHolder(8);
        CompositeHelper extended = new CompositeHelper(6);

        // Odd digits come first; i / 2 picks the row shared by digits 2k and 2k+1.
        for (int i = 1; i < 64; i += 2) {
            CachedPoint point = new CachedPoint();
            setPrecompTable(point, i / 2, digits[i]);
            CompositeHelper.computeProduct(extended, result);
            subCachedPoint(result, extended, point);
        }

        // Four doublings multiply the sum by 2^4 = 16, one nibble's weight, which lifts the odd
        // digits above the even ones added next. Each doublePoint reads projective after
        // fromPartialPoint(projective, result) and writes result.
        MultiRoleHolder projective = new MultiRoleHolder();
        MultiRoleHolder.fromPartialPoint(projective, result);
        doublePoint(projective, result);
        MultiRoleHolder.fromPartialPoint(projective, result);
        doublePoint(projective, result);
        MultiRoleHolder.fromPartialPoint(projective, result);
        doublePoint(projective, result);
        MultiRoleHolder.fromPartialPoint(projective, result);
        doublePoint(projective, result);

        for (int i = 0; i < 64; i += 2) {
            CachedPoint point = new CachedPoint();
            setPrecompTable(point, i / 2, digits[i]);
            CompositeHelper.computeProduct(extended, result);
            subCachedPoint(result, extended, point);
        }

        // Verify that the result lies on the curve.
        MultiRoleHolder decoded = new MultiRoleHolder(result);
        long[] x2 = new long[10];
        InternalUtils.square(x2, (long[]) decoded.first);
        long[] y2 = new long[10];
        InternalUtils.square(y2, (long[]) decoded.second);
        long[] z2 = new long[10];
        InternalUtils.square(z2, (long[]) decoded.third);
        long[] z4 = new long[10];
        InternalUtils.square(z4, z2);
        long[] lhs = new long[10];
        // The check is the a = -1 twisted Edwards equation in projective coordinates: (Y² - X²)·Z²
        // must equal Z⁴ + d·X²·Y², with d taken from CurveConstants.D.
        InternalUtils.sub(lhs, y2, x2);
        InternalUtils.mult(lhs, lhs, z2);
        long[] rhs = new long[10];
        InternalUtils.mult(rhs, x2, y2);
        InternalUtils.mult(rhs, rhs, CurveConstants.D);
        InternalUtils.sum(rhs, rhs, z4);
        InternalUtils.reduce(rhs, rhs);
        // Both sides are contracted to their byte encodings and compared with
        // MessageDigest.isEqual, whose running time does not depend on where the bytes differ.
        if (MessageDigest.isEqual(InternalUtils.contract(lhs), InternalUtils.contract(rhs))) {
            return decoded;
        }
        Logger2.report("arithmetic error in scalar multiplication");
        return null;
    }

    // Selects the table entry for the signed digit in constant time.
    public static void setPrecompTable(CachedPoint point, int position, byte digit) {
        // negative is the digit's sign bit, and absolute is its magnitude. For digit -3, -negative
        // & digit is -3; shifted left it is -6, so absolute = -3 + 6 = 3. For digit 5 the mask is
        // 0 and 5 stays.
        int negative = (digit & 255) >> 7;
        int absolute = digit - ((-negative & digit) << 1);
        CachedPoint[][] table = CurveConstants.B_TABLE;
        CachedPoint[] row = table[position];
        int i = 0;
        // All eight entries are visited, and each is copied only where isEqualBit reports its
        // index as a match. Entry k - 1 therefore ends up in point for magnitude k, a magnitude of
        // 0 leaves point as constructed, and the work is the same for every digit.
        point.copyConditional(row[0], isEqualBit(absolute, 1));
        point.copyConditional(table[position][1], isEqualBit(absolute, 2));
        point.copyConditional(table[position][2], isEqualBit(absolute, 3));
        point.copyConditional(table[position][3], isEqualBit(absolute, 4));
        point.copyConditional(table[position][4], isEqualBit(absolute, 5));
        point.copyConditional(table[position][5], isEqualBit(absolute, 6));
        point.copyConditional(table[position][6], isEqualBit(absolute, 7));
        point.copyConditional(table[position][7], isEqualBit(absolute, 8));
        // Negating a cached point swaps yPlusX with yMinusX and negates t2d. The copies are taken
        // before any field changes, so the swap reads the original values, and copyIf applies them
        // only when negative is 1.
        long[] yMinusX = point.yMinusX;
        long[] swappedPlus = Arrays.copyOf(yMinusX, 10);
        long[] yPlusX = point.yPlusX;
        long[] swappedMinus = Arrays.copyOf(yPlusX, 10);
        long[] t2d = point.t2d;
        long[] negatedT2d = Arrays.copyOf(t2d, 10);
        for (; i < negatedT2d.length; i++) {
            negatedT2d[i] = -negatedT2d[i];
        }
        ConstantTimeOps.copyIf(yPlusX, swappedPlus, negative);
        ConstantTimeOps.copyIf(yMinusX, swappedMinus, negative);
        ConstantTimeOps.copyIf(t2d, negatedT2d, negative);
    }

    /**
     * Packs the raw bits of first into the high 32 bits of one long and those of second into the
     * low 32 bits.
     */
    public static final long packFloats(float first, float second) {
        long high = Float.floatToIntBits(first);
        // Widening a negative int sign-extends it, so without the mask a second of -0.0f (bits
        // 0x80000000) would fill the high half with ones.
        return Float.floatToIntBits(second) & 0xffffffffL | high << 32;
    }

    /**
     * Recodes a 32-byte little-endian scalar into 256 signed digits, one per bit position. Each
     * digit absorbs set bits up to six positions above it, so every non-zero digit ends in [-15,
     * 15] and fewer digits stay non-zero.
     */
    public static byte[] slidingWindow(byte[] scalar) {
        byte[] digits = new byte[256];
        for (int i = 0; i < 256; i++) {
            // Bit i comes from byte i >> 3, bit i & 7, so digit 9 is bit 1 of byte 1.
            digits[i] = (byte) (1 & (scalar[i >> 3] & 255) >> (i & 7));
        }
        for (int i = 0; i < 256; i++) {
            if (digits[i] != 0) {
                // A set bit up to six places higher is folded into digit i when the sum stays at
                // most 15. Bits at positions 0 and 2 give digit 0 = 1 + 4 = 5 and clear position
                // 2.
                for (int shift = 1; shift <= 6; shift++) {
                    int next = i + shift;
                    if (next >= 256) {
                        break;
                    }
                    byte nextDigit = digits[next];
                    if (nextDigit != 0) {
                        byte current = digits[i];
                        // If adding would pass 15, the bit's value is subtracted instead when the
                        // result stays at least -15, and a carry of one is added at position next.
                        // A digit of 15 meeting a bit at shift 4 (worth 16) becomes -1; the carry
                        // clears the ones upward from position 4 and sets the first zero it
                        // reaches.
                        if ((nextDigit << shift) + current > 15) {
                            if (current - (nextDigit << shift) >= -15) {
                                digits[i] = (byte) (current - (nextDigit << shift));
                                for (; next < 256; next++) {
                                    if (digits[next] == 0) {
                                        digits[next] = 1;
                                        break;
                                    }
                                    digits[next] = 0;
                                }
                                continue;
                            }
                            // When neither adding nor subtracting fits, the scan for digit i
                            // stops.
                            break;
                        }
                        digits[i] = (byte) (current + (nextDigit << shift));
                        digits[next] = 0;
                    }
                }
            }
        }
        return digits;
    }

    public static int mixHash(int hash, int value) {
        return StringHelpers.combineHash(hash, value, 31);
    }

    /**
     * Adds the negation of point to the value in extended and writes into result. The formula is
     * that of subCachedPoint with yPlusX and yMinusX exchanged and the signs on the T·t2d term
     * swapped, the same changes setPrecompTable makes to negate a cached point.
     */
    public static void addNegatedCachedPoint(MediaSessionHolder result, CompositeHelper extended, CachedPoint point) {
        long[] doubled = new long[10];
        MultiRoleHolder partial = (MultiRoleHolder) result.primary;
        long[] first = (long[]) partial.first;
        MultiRoleHolder source = (MultiRoleHolder) extended.primary;
        InternalUtils.sum(first, (long[]) source.second, (long[]) source.first);
        InternalUtils.sub((long[]) partial.second, (long[]) source.second, (long[]) source.first);
        long[] second = (long[]) partial.second;
        InternalUtils.mult(second, second, point.yPlusX);
        long[] third = (long[]) partial.third;
        long[] firstAgain = (long[]) partial.first;
        InternalUtils.mult(third, firstAgain, point.yMinusX);
        long[] t = (long[]) result.secondary;
        InternalUtils.mult(t, (long[]) extended.secondary, point.t2d);
        // multByZ writes into partial.first, the same array as firstAgain; doubling it gives the
        // term that the last two lines combine with t.
        point.multByZ(firstAgain, (long[]) source.third);
        InternalUtils.sum(doubled, firstAgain, firstAgain);
        InternalUtils.sub(firstAgain, third, second);
        InternalUtils.sum(second, third, second);
        InternalUtils.sub(third, doubled, t);
        InternalUtils.sum(t, doubled, t);
    }

    public static ads_mobile_sdk.nl0 loadExtensionRegistry() {
        ClassLoader classLoader = StorageUtils.class.getClassLoader();
        if (ads_mobile_sdk.nl0.class.equals(ads_mobile_sdk.nl0.class)) {
            try {
                Class<?> loaderClass = Class.forName("com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader", true,
                        classLoader);
                try {
                    if (loaderClass.getConstructor().newInstance() != null) {
                        throw new ClassCastException();
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                throw null;
            } catch (ClassNotFoundException ignored) {
            }
        }
        Iterator<StorageUtils> iterator;
        try {
            iterator = Arrays.asList(new StorageUtils[0]).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        ArrayList<Object> extensions = new ArrayList<>();
        while (iterator.hasNext()) {
            try {
                if (iterator.next() != null) {
                    throw new ClassCastException();
                }
            } catch (ServiceConfigurationError e) {
                Logger.getLogger(ads_mobile_sdk.yu.class.getName()).log(Level.SEVERE, "Unable to load nl0", e);
                continue;
            }
            throw null;
        }
        if (extensions.size() == 1) {
            return (ads_mobile_sdk.nl0) extensions.get(0);
        }
        if (extensions.size() == 0) {
            return null;
        }
        try {
            Class[] parameterTypes = {Collection.class};
            return (ads_mobile_sdk.nl0) ads_mobile_sdk.nl0.class.getMethod("combine", parameterTypes).invoke(null, extensions);
        } catch (ReflectiveOperationException e) {
            com.google.common.base.Throwables.propagate(e);
            return null;
        }
    }

    /**
     * Emits every cue event, starting with the one active at options.startTimeUs; with
     * outputAllCues the earlier events follow, wrapping round. Example, if indexOf returns 2:
     * events at 0, 2000 and 5000 with start 3000 emit the middle event's tail [3000, 5000), then
     * event 2 onward, then event 0, then the middle event's head [2000, 3000).
     */
    public static void outputCues(IdLookup subtitle, SubtitleParser.OutputOptions options, Consumer<CuesWithTiming> output) {
        long startTime = options.startTimeUs;
        int index = 0;
        int firstIndex;
        // -9223372036854775807L is Long.MIN_VALUE + 1, the value media3 uses as C.TIME_UNSET. An
        // unset start begins at the first event and emits no partial cue.
        if (startTime == -9223372036854775807L) {
            firstIndex = 0;
        } else {
            firstIndex = subtitle.indexOf(startTime);
            if (firstIndex == -1) {
                firstIndex = subtitle.count();
            }
            // An event that starts exactly at the start time is emitted from its own index rather
            // than being skipped.
            if (firstIndex > 0 && subtitle.timeAt(firstIndex - 1) == startTime) {
                firstIndex--;
            }
        }
        boolean emittedPartial = false;
        // The cues active at the start began earlier, so they are emitted from the start time up
        // to the next event. emittedPartial records that the event before firstIndex was cut.
        if (startTime != -9223372036854775807L && firstIndex < subtitle.count()) {
            List cues = subtitle.itemsFor(startTime);
            long nextTime = subtitle.timeAt(firstIndex);
            if (!cues.isEmpty()) {
                long start = options.startTimeUs;
                if (start < nextTime) {
                    output.accept(new CuesWithTiming(cues, start, nextTime - start));
                    emittedPartial = true;
                }
            }
        }
        for (int i = firstIndex; i < subtitle.count(); i++) {
            outputCuesAt(subtitle, i, output);
        }
        // The decrement moves firstIndex onto the cut event, so the loop stops before it; that
        // event's head, from its own time up to the start time, is emitted last.
        if (options.outputAllCues) {
            if (emittedPartial) {
                firstIndex--;
            }
            for (; index < firstIndex; index++) {
                outputCuesAt(subtitle, index, output);
            }
            if (emittedPartial) {
                List cues = subtitle.itemsFor(startTime);
                long eventTime = subtitle.timeAt(firstIndex);
                long duration = startTime - subtitle.timeAt(firstIndex);
                output.accept(new CuesWithTiming(cues, eventTime, duration));
            }
        }
    }

    public static void logInfo(String message) {
        ads_mobile_sdk.mu0.b("4: ".concat(message), null);
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String text) {
        // The application context keeps the toast from holding an
        // Activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces each "%s" in template with the next argument in order and lists leftover arguments
     * in brackets. ("a %s b %s", 1) gives "a 1 b %s", and ("x %s", 1, 2, 3) gives "x 1 [2, 3]".
     * Other % sequences are copied unchanged. Arguments go through lenientToString, so a throwing
     * toString does not stop the formatting.
     */
    public static String lenientFormat(String template, Object... args) {
        // The capacity allows 16 characters per argument; the builder grows if that is too little.
        StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
        int argIndex = 0;
        int templateStart = 0;
        while (argIndex < args.length) {
            int placeholder = template.indexOf("%s", templateStart);
            if (placeholder == -1) {
                break;
            }
            builder.append(template, templateStart, placeholder);
            builder.append(lenientToString(args[argIndex]));
            templateStart = placeholder + 2;
            argIndex++;
        }
        builder.append(template, templateStart, template.length());
        if (argIndex < args.length) {
            String separator = " [";
            while (argIndex < args.length) {
                builder.append(separator);
                builder.append(lenientToString(args[argIndex]));
                argIndex++;
                separator = ", ";
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * True when the field element is non-zero after full reduction. The copy has one slot more
     * than element and leaves the caller's array unchanged. The reduced value is contracted to 32
     * bytes, and any non-zero byte means non-zero.
     */
    public static boolean isNonZero(long[] element) {
        long[] copy = new long[element.length + 1];
        System.arraycopy(element, 0, copy, 0, element.length);
        InternalUtils.reduceCoefficients(copy);
        byte[] bytes = InternalUtils.contract(copy);
        for (int i = 0; i < 32; i++) {
            if (bytes[i] != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null gives "null". A toString that throws is logged at WARNING and replaced by text such as
     * "<com.x.Foo@1a2b threw java.lang.IllegalStateException>", built from the class name and the
     * identity hash in hex.
     */
    public static String lenientToString(Object value) {
        if (value == null) {
            return "null";
        }
        try {
            return value.toString();
        } catch (Exception e) {
            String className = value.getClass().getName();
            String hash = Integer.toHexString(System.identityHashCode(value));
            String objectText = StringJoinUtils.appendTriple(className, "@", hash,
                    new StringBuilder(className.length() + 1 + String.valueOf(hash).length()));
            Logger.getLogger("com.google.common.base.Strings")
                  .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for ".concat(objectText), e);
            String exceptionName = e.getClass().getName();
            StringBuilder builder = new StringBuilder(objectText.length() + 8 + exceptionName.length() + 1);
            StringJoinUtils.appendFour(builder, "<", objectText, " threw ", exceptionName);
            return builder.append(">").toString();
        }
    }

    /**
     * Logs "<queue name> <message padded to 22 characters>: <task name>" at FINE, so the line
     * shows only when that level is enabled for TaskRunner.LOGGER; the padding lines up task names
     * across messages.
     */
    public static final void logTask(Task task, TaskQueue queue, String message) {
        TaskRunner.LOGGER.fine(queue.name + " " + String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1)) + ": " + task.name);
    }

    /**
     * Adds dexFile to the class loader's dex path by reflection on its pathList field and that
     * object's dexElements array. Returns true when the file was already present or has been
     * added, and false when optimization was required and optimizer.optimize failed. Presence is
     * judged by the File read from each element's field named fileFieldName. Errors that
     * makePathElements collects are attached to a thrown zzbh.
     */
    public static boolean installDexElements(ClassLoader classLoader, File optimizedDirectory, File dexFile, boolean skipOptimization,
            Context loadContext, String fileFieldName, DexOptimizer optimizer) {
        ArrayList suppressed = new ArrayList<>();
        Field pathListField = InternalUtils.findField(classLoader, "pathList");
        Object pathList;
        try {
            pathList = Object.class.cast(pathListField.get(classLoader));
        } catch (Exception e) {
            String fieldName = pathListField.getName();
            String ownerType = classLoader.getClass().getName();
            String valueType = Object.class.getName();
            String message = StringJoinUtils.builderOf("Failed to get value of field ", fieldName, " of type ", ownerType,
                    " on object of type ").append(valueType).toString();
            throw new zzbh(message, e);
        }
        // The current elements are read once into a list. Reading each element's File must
        // succeed; otherwise a zzbh naming the field and both types is thrown.
        FieldAccessor dexElements = InternalUtils.fieldAccessor(Object.class, "dexElements", pathList);
        List elements = Arrays.asList((Object[]) dexElements.get());
        ArrayList loadedFiles = new ArrayList<>();
        for (Object element : elements) {
            Field fileField = InternalUtils.findField(element, fileFieldName);
            Object file;
            try {
                file = File.class.cast(fileField.get(element));
            } catch (Exception e) {
                String fieldName = fileField.getName();
                String ownerType = element.getClass().getName();
                String valueType = File.class.getName();
                String message = StringJoinUtils.builderOf("Failed to get value of field ", fieldName, " of type ", ownerType,
                        " on object of type ").append(valueType).toString();
                throw new zzbh(message, e);
            }
            loadedFiles.add((File) file);
        }
        // A dex that is already present is left alone, so repeated calls with the same file change
        // nothing.
        if (!loadedFiles.contains(dexFile)) {
            int i = 0;
            if (!skipOptimization && !optimizer.optimize(pathList, dexFile, optimizedDirectory)) {
                "Should be optimized ".concat(String.valueOf(dexFile.getPath()));
                return false;
            }
            // makePathElements receives a one-item list holding dexFile, the optimized directory
            // and the suppressed list, and the new elements it returns are appended to the
            // existing array through the accessor.
            dexElements.addAll((List) Arrays.asList((Object[]) InternalUtils.invokeMethod(pathList, "makePathElements", List.class,
                    new ArrayList<>(Collections.singleton(dexFile)), optimizedDirectory, List.class, suppressed)));
            // When makePathElements reported IOExceptions, each one is attached to the failure
            // through a reflective addSuppressed call whose own errors are ignored. The exceptions
            // are also appended to dexElementsSuppressedExceptions on pathList, and the failure is
            // thrown after the new elements have already been appended.
            if (!suppressed.isEmpty()) {
                zzbh failure = new zzbh("DexPathList.makeDexElement failed");
                int size = suppressed.size();
                for (; i < size; i++) {
                    Object[] args = {(IOException) suppressed.get(i)};
                    try {
                        Class[] parameterTypes = {Throwable.class};
                        Throwable.class.getDeclaredMethod("addSuppressed", parameterTypes).invoke(failure, args);
                    } catch (Exception ignored) {
                    }
                }
                InternalUtils.fieldAccessor(IOException.class, "dexElementsSuppressedExceptions", pathList).addAll(suppressed);
                throw failure;
            }
        }
        return true;
    }

    /**
     * Adds the cached point to the value in extended and writes the sum into result. (Y + X) is
     * multiplied by yPlusX, (Y - X) by yMinusX, T by t2d, and Z by the cached point through
     * multByZ. result is written before extended has been fully read, so the two must not share
     * arrays.
     */
    public static void subCachedPoint(MediaSessionHolder result, CompositeHelper extended, CachedPoint point) {
        long[] doubled = new long[10];
        MultiRoleHolder partial = (MultiRoleHolder) result.primary;
        long[] first = (long[]) partial.first;
        MultiRoleHolder source = (MultiRoleHolder) extended.primary;
        InternalUtils.sum(first, (long[]) source.second, (long[]) source.first);
        InternalUtils.sub((long[]) partial.second, (long[]) source.second, (long[]) source.first);
        long[] second = (long[]) partial.second;
        InternalUtils.mult(second, second, point.yMinusX);
        long[] third = (long[]) partial.third;
        long[] firstAgain = (long[]) partial.first;
        InternalUtils.mult(third, firstAgain, point.yPlusX);
        long[] t = (long[]) result.secondary;
        InternalUtils.mult(t, (long[]) extended.secondary, point.t2d);
        point.multByZ(firstAgain, (long[]) source.third);
        InternalUtils.sum(doubled, firstAgain, firstAgain);
        InternalUtils.sub(firstAgain, third, second);
        InternalUtils.sum(second, third, second);
        // T·t2d is added to the doubled Z product in the third coordinate and subtracted from it
        // in t; addNegatedCachedPoint swaps these two signs.
        InternalUtils.sum(third, doubled, t);
        InternalUtils.sub(t, doubled, t);
    }

    /**
     * Shows errorMsg in a dialog with no title and only an OK button. For an Activity that is
     * finishing nothing is shown; any other context always shows the dialog.
     */
    public static void showErrorDialog(Context context, String errorMsg) {
        if (!(context instanceof Activity)
               || !((Activity) context).isFinishing()) {
            PlainDialogBuilder builder = new PlainDialogBuilder(context);
            builder.title = null;
            builder.message = errorMsg;
            builder.setPositiveButton(android.R.string.ok);
            builder.show();
        }
    }

    /**
     * Returns false only on Android 13+ for an Android/data or Android/obb root (per
     * isAndroidDataOrObbRoot) that AccessChecker cannot reach directly, that is not a PathUtils
     * special path, and that is not on an accessible external volume. Every other path gives true.
     */
    public static boolean canAccessWithoutSaf(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && isAndroidDataOrObbRoot(path)
                && !AccessChecker.hasDirectAccess(path)
                && !PathUtils.isSpecialPath(path)) {
            if (PathUtils.isExternalVolume(path)) {
                StorageVolumeInfo volume = PathUtils.getVolumeInfo(path);
                return volume != null && volume.accessible;
            }
            return false;
        }
        return true;
    }

    /**
     * Reports errorMessage through ErrorLogger.report when condition is false and does nothing
     * otherwise; whether a failed check stops the caller depends on that report call.
     */
    public static void checkCondition(String errorMessage, boolean condition) {
        if (!condition) {
            ErrorLogger.report(errorMessage);
        }
    }

    public static void checkNotNull(Object reference) {
        checkNotNullWithMessage(reference, "Argument must not be null");
    }

    /**
     * Same pattern for a null reference, reported through Logger3.report; checkNotNull supplies a
     * default message.
     */
    public static void checkNotNullWithMessage(Object reference, String message) {
        if (reference == null) {
            Logger3.report(message);
        }
    }

    /**
     * Doubles the projective point (X, Y, Z) into helper. X², Y² and 2Z² are computed first.
     * helper.primary then receives 2XY, formed as (X + Y)² - (X² + Y²), along with Y² + X² and Y²
     * - X². helper.secondary receives 2Z² - (Y² - X²). These are the doubling terms for a twisted
     * Edwards curve with a = -1; decodePoint runs this four times in a row.
     */
    public static void doublePoint(MultiRoleHolder point, MediaSessionHolder helper) {
        long[] fieldQ2 = new long[10];
        MultiRoleHolder groupP1 = (MultiRoleHolder) helper.primary;
        InternalUtils.square((long[]) groupP1.first, (long[]) point.first);
        InternalUtils.square((long[]) groupP1.third, (long[]) point.second);
        InternalUtils.square((long[]) helper.secondary, (long[]) point.third);
        InternalUtils.sum((long[]) helper.secondary, (long[]) helper.secondary, (long[]) helper.secondary);
        InternalUtils.sum((long[]) groupP1.second, (long[]) point.first, (long[]) point.second);
        InternalUtils.square(fieldQ2, (long[]) groupP1.second);
        InternalUtils.sum((long[]) groupP1.second, (long[]) groupP1.third, (long[]) groupP1.first);
        InternalUtils.sub((long[]) groupP1.third, (long[]) groupP1.third, (long[]) groupP1.first);
        InternalUtils.sub((long[]) groupP1.first, fieldQ2, (long[]) groupP1.second);
        // The order matters because helper.primary's arrays are reused: groupP1.second holds X + Y
        // only until fieldQ2 is squared from it, and groupP1.first is overwritten only after its
        // X² has been used.
        InternalUtils.sub((long[]) helper.secondary, (long[]) helper.secondary, (long[]) groupP1.third);
    }

    /**
     * The system display metrics are used rather than any context's.
     */
    public static final float dpToPx(float dp) {
        // applyDimension multiplies by the system density, so 16 dp becomes 32 px at density 2.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    // Returns 1 when both low bytes are equal, 0 otherwise, without branching.
    public static int isEqualBit(int first, int second) {
        // For 3 and 3 the equal bits are 255, and folding with shifts of 4, 2 and 1 gives 255 →
        // 240 → 192 → 128, so the result is 1. For 3 and 2 it gives 254 → 224 → 128 → 0, so 0. Bit
        // 7 survives only when all eight bits are equal.
        int equalBits = ~(first ^ second) & 255;
        int folded = equalBits & equalBits << 4;
        folded = folded & folded << 2;
        return (folded & folded << 1) >> 7 & 1;
    }

    /**
     * Formats a nanosecond duration in µs, ms or s, rounding half away from zero, and right-aligns
     * it in 6 characters. 1,234,567 gives "  1 ms", 999,499 gives "999 µs", 999,500 moves to the
     * next unit as "  1 ms", -1,500,000 gives " -2 ms", and 0 gives "  0 µs".
     */
    public static final String formatDuration(long nanos) {
        String text;
        // Each bound sits half a unit below the next unit, so a value that would round to 1000 of
        // a unit moves up. Adding or subtracting half a unit before the truncating division
        // produces the rounding.
        if (nanos <= -999500000L) {
            text = new StringBuilder().append((nanos - 500000000L) / 1000000000L).append(" s ").toString();
        } else if (nanos <= -999500L) {
            text = new StringBuilder().append((nanos - 500000L) / 1000000L).append(" ms").toString();
        } else if (nanos <= 0L) {
            text = new StringBuilder().append((nanos - 500L) / 1000L).append(" \u00b5s").toString();
        } else if (nanos < 999500L) {
            text = new StringBuilder().append((nanos + 500L) / 1000L).append(" \u00b5s").toString();
        } else if (nanos < 999500000L) {
            text = new StringBuilder().append((nanos + 500000L) / 1000000L).append(" ms").toString();
        } else {
            // The seconds suffix carries a trailing space so that it is as wide as "ms" and "µs".
            text = new StringBuilder().append((nanos + 500000000L) / 1000000000L).append(" s ").toString();
        }
        return String.format("%6s", Arrays.copyOf(new Object[]{text}, 1));
    }

    public static final Context wrapContext(Context context) {
        return WindowUtils.wrap(context);
    }

    public static Drawable getBookmarkIcon(Context context, String virtualKey, String targetLocation) {
        if ("add".equals(virtualKey)) {
            return DisplayUtil.getDrawableCompat(context, R.drawable.ic_bk_add);
        }
        if ("download".equals(virtualKey)) {
            return DisplayUtil.getDrawableCompat(context, R.drawable.ic_bk_download);
        }
        if ("webSearch".equals(virtualKey)) {
            return DisplayUtil.getDrawableCompat(context, R.drawable.ic_bk_browser);
        }
        Drawable icon = null;
        if (PathUtils.isRemotePath(targetLocation)
                || PathUtils.isLanPath(targetLocation)
                || (targetLocation != null && targetLocation.startsWith("webdav://"))
                || PathUtils.isCloudPath(targetLocation)
                || PathUtils.isNetDiskPath(targetLocation)
                || PathUtils.isServerPath(targetLocation)) {
            icon = context.getDrawable(R.drawable.ic_bk_network);
        } else if (targetLocation.endsWith("/")) {
            icon = CommonAppUtils.isDarkTheme()
                   ? App.context.getResources().getDrawable(R.drawable.ic_outer_folder_night)
                   : App.context.getResources().getDrawable(R.drawable.ic_outer_folder);
        } else if (PathUtils.isLocalFile(targetLocation)) {
            icon = IconResolver.getIcon(FileSystemHelper.getFile(targetLocation));
        }
        if (icon == null) {
            icon = DisplayUtil.getDrawableCompat(context, R.drawable.ic_bk_add_def);
        }
        return icon;
    }


    /**
     * Maps a numeric storage type to a label. 7 and 9 share the local-storage label, unlisted
     * values get the unknown label, and a null context gives "".
     */
    public static String getStorageTypeName(Context context, int storageType) {
        if (context == null) {
            return "";
        }
        switch (storageType) {
            case 1:
                return context.getString(R.string.text_usb_storage);
            case 7:
            case 9:
                return context.getString(R.string.text_local_storage);
            case 10:
                return context.getString(R.string.text_sdcard_storage);
            case 11:
                return context.getString(R.string.text_external_sd_card);
            case 12:
                return context.getString(R.string.text_emulated_storage);
            default:
                return context.getString(R.string.text_unknown);
        }
    }

    /**
     * Parses the integer between the first "P" and the first "D", both matched case-sensitively;
     * "P12D" gives 12. Empty input, a missing letter, nothing between the letters ("PD") or text
     * that is not an integer ("P1xD") all give 0.
     */
    public static int parseNumberBetweenPD(String str) {
        int startIndex;
        int endIndex;

        if (!TextUtils.isEmpty(str)) {
            Integer startInt = null;
            Integer endInt = null;

            if (str != null) {
                startInt = kotlin.text.StringsKt.indexOf(str, "P", 0, false);
            }
            if (str != null) {
                endInt = kotlin.text.StringsKt.indexOf(str, "D", 0, false);
            }

            if (startInt != null && endInt != null) {
                startIndex = startInt.intValue();
                if (startIndex != -1) {
                    endIndex = endInt.intValue();
                    if (endIndex != -1) {
                        CharSequence sub = str.subSequence(startIndex + 1, endIndex);
                        if (!TextUtils.isEmpty(sub)) {
                            try {
                                return Integer.parseInt(sub.toString());
                            } catch (Exception e) {
                                return 0;
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Hashes the first 32 bytes of privateKey with SHA-512, clamps the low 32 bytes of the hash,
     * and returns all 64 hash bytes.
     */
    public static byte[] toNaf(byte[] privateKey) throws GeneralSecurityException {
        MessageDigest digest = EngineFactory.MESSAGE_DIGEST.getInstance("SHA-512");
        digest.update(privateKey, 0, 32);
        byte[] hash = digest.digest();
        // Clearing the three low bits makes the scalar a multiple of 8. Byte 31 has its top bit
        // cleared and bit 6 set, which puts the scalar's highest set bit at bit 254.
        hash[0] = (byte) (hash[0] & 248);
        hash[31] = (byte) ((hash[31] & 127) | 64);
        return hash;
    }

    /**
     * Runs the same first-match search as getImageType but for orientation. -1 means unknown, and
     * it is returned for a null stream, by each parser that cannot tell, and when no parser can.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream stream, ArrayPool byteArrayPool) throws IOException {
        if (stream == null) {
            return -1;
        }
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, byteArrayPool);
        }
        stream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int result = -1;
            try {
                result = parser.getOrientation(stream, byteArrayPool);
            } finally {
                stream.reset();
            }
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Returns the package folder name under Android/data (isData true) or Android/obb;
     * "/storage/emulated/0/Android/data/com.a/files" gives "com.a". A path that ends at or before
     * that folder gives "". The root falls back to "/storage/emulated/0", and the Android/data or
     * Android/obb text itself is not checked, only skipped by length.
     */
    public static String getAndroidPackageName(String path, boolean isData) {
        String normalized = PathUtils.normalize(path);
        String storageRoot = PathUtils.getStorageRoot(normalized, true);
        if (storageRoot == null) {
            storageRoot = "/storage/emulated/0";
        }
        if (storageRoot.endsWith("/")) {
            storageRoot = StringHelpers.dropLastChars(1, 0, storageRoot);
        }
        // The offset is the root length plus the length of "Android/data" (12) or "Android/obb"
        // (11), plus 2 for the slashes on either side; with the 19-character root above it is 33.
        int offset = StringHelpers.lengthPlus(2, isData ? 12 : 11, storageRoot);
        if (normalized.length() <= offset) {
            return "";
        }
        int nextSlash = normalized.indexOf("/", offset);
        return nextSlash < 0 ? normalized.substring(offset) : normalized.substring(offset, nextSlash);
    }

    public abstract javax.inject.Provider createProvider(ProviderFactory factory);

    public abstract String getName2();

    /**
     * The three fragment callbacks are empty defaults that a subclass may override.
     */
    public void onFragmentAttached(androidx.fragment.app.FragmentManager fragmentManager, Fragment fragment) {
    }

    public void onFragmentCreated(androidx.fragment.app.FragmentManager fragmentManager, Fragment fragment) {
    }

    public void onFragmentViewCreated(androidx.fragment.app.FragmentManager fragmentManager, Fragment fragment, View view) {
    }

    /** True when a folder on path is hidden: a segment after the first starts with "." ("/sdcard/.thumbnails/a"). */
    public static boolean isHiddenPath(String path) {
        // A null path gives false.
        return path != null && path.contains("/.");
    }
}
