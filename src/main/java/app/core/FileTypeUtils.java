package app.core;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * Classifies files by extension. A type code is (group << 16) | kind: groups 1 audio, 2 video,
 * 3 image, 4 text and markup, 5 office documents, 6 archives, 7 Flash; Android packages are group
 * 0 with kinds 0xB000 (apk), 0xB001 (xapk), 0xB003 (apkm), 0xB004 (apks), 0xB005 (sapk). 0 means
 * unknown. A category is the group part of a code.
 */
public final class FileTypeUtils {
    public static final int AUDIO = 1 << 16;
    public static final int VIDEO = 2 << 16;
    public static final int IMAGE = 3 << 16;
    public static final int TEXT = 4 << 16;
    public static final int DOCUMENT = 5 << 16;
    public static final int ARCHIVE = 6 << 16;
    public static final int FLASH = 7 << 16;
    public static final int FOLDER = 8 << 16;
    public static final int APK = 0xB000;

    private static final HashMap<String, Integer> TYPES = new HashMap<>();

    static {
        String[] audio = {"mp3", "wav", "ogg", "oga", "flac", "aac", "m4a", "wma", "amr", "mid", "midi", "opus", "ape"};
        String[] video = {"mp4", "mkv", "avi", "3gp", "mov", "wmv", "flv", "webm", "mpg", "mpeg", "m4v", "ts", "rmvb", "rm"};
        String[] image = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "ico", "svg", "tif", "tiff"};
        String[] text = {"txt", "log", "xml", "json", "ini", "conf", "cfg", "md", "csv", "java", "kt", "c", "cpp", "h", "py", "js", "css", "sh", "prop", "properties", "yml", "yaml", "srt", "lrc"};
        String[] archive = {"zip", "rar", "7z", "tar", "gz", "tgz", "bz2", "xz", "jar", "iso"};
        add(audio, AUDIO);
        add(video, VIDEO);
        add(image, IMAGE);
        add(text, TEXT);
        add(archive, ARCHIVE);
        TYPES.put("htm", TEXT | 0x32);
        TYPES.put("html", TEXT | 0x32);
        TYPES.put("xhtml", TEXT | 0x32);
        TYPES.put("chm", TEXT | 0x40);
        TYPES.put("doc", DOCUMENT | 0x10);
        TYPES.put("docx", DOCUMENT | 0x10);
        TYPES.put("rtf", DOCUMENT | 0x10);
        TYPES.put("odt", DOCUMENT | 0x10);
        TYPES.put("xls", DOCUMENT | 0x20);
        TYPES.put("xlsx", DOCUMENT | 0x20);
        TYPES.put("ods", DOCUMENT | 0x20);
        TYPES.put("ppt", DOCUMENT | 0x30);
        TYPES.put("pptx", DOCUMENT | 0x30);
        TYPES.put("odp", DOCUMENT | 0x30);
        TYPES.put("pdf", DOCUMENT | 0x39);
        TYPES.put("epub", DOCUMENT | 0x40);
        TYPES.put("swf", FLASH | 0x01);
        TYPES.put("apk", APK);
        TYPES.put("xapk", APK | 0x1);
        TYPES.put("apkm", APK | 0x3);
        TYPES.put("apks", APK | 0x4);
        TYPES.put("sapk", APK | 0x5);
    }

    /** The codes of media (audio, video, image: A) and of documents (office, text and markup: B). */
    public static final HashSet<Integer> knownCodesA = new HashSet<>();
    public static final HashSet<Integer> knownCodesB = new HashSet<>();

    static {
        for (int code : TYPES.values()) {
            int group = code & 0xFFFF0000;
            if (group == AUDIO || group == VIDEO || group == IMAGE) {
                knownCodesA.add(code);
            } else if (group == TEXT || group == DOCUMENT) {
                knownCodesB.add(code);
            }
        }
    }

    private static void add(String[] extensions, int group) {
        for (int i = 0; i < extensions.length; i++) {
            TYPES.put(extensions[i], group | (i + 1));
        }
    }

    private FileTypeUtils() {
    }

    /** The lower-case extension of a name or path, "" when it has none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash && dot < path.length() - 1 ? path.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    public static String getExtension(DataBuffer item) {
        return getExtension(item.getName());
    }

    /** A dot file (hidden by name). */
    public static boolean isHidden(String path) {
        return path != null && path.substring(path.lastIndexOf('/') + 1).startsWith(".");
    }

    public static boolean isMediaExtension(String extension) {
        return knownCodesA.contains(TYPES.get(extension));
    }

    public static boolean isMediaName(String name) {
        return isMediaExtension(getExtension(name));
    }

    public static boolean isDocumentType(String extension) {
        return knownCodesB.contains(TYPES.get(extension));
    }

    /** An extension that neither this app's types nor the system's MIME table know. */
    public static boolean isUnsupported(String ext) {
        return !TYPES.containsKey(ext) && MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) == null;
    }

    public static int getType(String path) {
        Integer type = TYPES.get(getExtension(path));
        return type == null ? 0 : type;
    }

    public static int getFileType(String path) {
        return getType(path);
    }

    public static int getCategory(FileItem item) {
        return getType(item.getName()) & 0xFFFF0000;
    }

    /** The type icon of a file's tile (the recent list's rows). */
    public static int getIconRes(FileItem item) {
        return IconResolver.resolveIcon(item);
    }

    /** Pictures and videos show a thumbnail of their own instead of the type icon. */
    public static boolean hasThumbnail(FileItem item) {
        return isImage(item.getAbsolutePath()) || isVideo(item.getAbsolutePath());
    }

    public static boolean isAudio(int type) {
        return (type & 0xFFFF0000) == AUDIO;
    }

    public static boolean isMusic(int type) {
        return isAudio(type);
    }

    public static boolean isVideo(int type) {
        return (type & 0xFFFF0000) == VIDEO;
    }

    public static boolean isImage(int type) {
        return (type & 0xFFFF0000) == IMAGE;
    }

    public static boolean isText(int type) {
        return (type & 0xFFFF0000) == TEXT;
    }

    public static boolean isDocument(int type) {
        return (type & 0xFFFF0000) == DOCUMENT;
    }

    public static boolean isWord(int type) {
        return type == (DOCUMENT | 0x10);
    }

    public static boolean isExcel(int type) {
        return type == (DOCUMENT | 0x20);
    }

    public static boolean isPowerPoint(int type) {
        return type == (DOCUMENT | 0x30);
    }

    public static boolean isArchive(int type) {
        return (type & 0xFFFF0000) == ARCHIVE;
    }

    public static boolean isApk(int type) {
        return (type & 0xFFFFF000) == APK;
    }

    public static boolean isAudio(String path) {
        return isAudio(getType(path));
    }

    public static boolean isVideo(String path) {
        return isVideo(getType(path));
    }

    public static boolean isImage(String path) {
        return isImage(getType(path));
    }

    public static boolean isArchive(String path) {
        return isArchive(getType(path));
    }

    public static boolean isApk(String path) {
        return isApk(getType(path));
    }

    public static boolean isTextFile(String path) {
        return isText(getType(path));
    }

    public static boolean isArchiveCategory(int category) {
        return category == ARCHIVE;
    }

    public static boolean isDocumentCategory(int category) {
        return category == DOCUMENT || category == TEXT;
    }

    public static boolean isFolderCategory(int category) {
        return category == FOLDER;
    }

    public static boolean isAudioCategory(int category) {
        return category == AUDIO;
    }

    public static boolean isVideoCategory(int category) {
        return category == VIDEO;
    }

    /** Whether the image gallery lists this item. */
    public static boolean isAccepted(FileItem item) {
        return isImage(item.getName());
    }

    /** The MIME type of a path by its extension, or "*" + "/*" when unknown. */
    public static String getMimeType(String path) {
        String ext = getExtension(path);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) {
            int type = getType(path);
            mime = isApk(type) ? "application/vnd.android.package-archive" : isText(type) ? "text/plain" : "*/*";
        }
        return mime;
    }

    /** A file-name extension (with its dot) for a MIME type, "" when none is known. */
    public static String getExtensionForMime(String mimeType) {
        String ext = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return ext == null ? "" : "." + ext;
    }
}
