package app.core;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The library folders of the home tiles and the drawer: the media store's pictures, videos and
 * songs, all of them ("pic://", "video://", "music://") or by the folder that holds them
 * ("gallery://local|video|music/buckets/": one folder entry per bucket with its "item_count",
 * "<root><bucket id>/" the bucket's own files), and the documents ("book://"), APK files
 * ("apk://") and archives ("archive://") among its files. Rows whose file is gone are left out.
 */
public final class CategorySource extends MediaSource {
    public static final String[] ROOTS = {"gallery://", "pic://", "music://", "video://", "book://", "apk://", "archive://"};

    public CategorySource() {
        super(PathUtils.TYPE_GALLERY);
    }

    @Override
    public List listChildren(FileItem dir, EntryFilter filter, TypeValueMap extras) {
        return list(dir.getPath(), filter);
    }

    @Override
    public List list(String path, Object filter) {
        List entries = new ArrayList();
        if (path.startsWith("gallery://")) {
            String root = path.substring(0, path.indexOf("/buckets/") + 9);
            String bucket = path.substring(root.length()).replace("/", "");
            Map<String, List<File>> buckets = new LinkedHashMap<>();
            for (File file : query(mediaUri(path), 0)) {
                String folder = file.getParent();
                if (bucket.isEmpty()) {
                    buckets.computeIfAbsent(folder, key -> new ArrayList<>()).add(file);
                } else if (bucket.equals(String.valueOf(folder.toLowerCase(Locale.ROOT).hashCode()))) {
                    entries.add(new FileEntry(this, file, false, -1L));
                }
            }
            for (Map.Entry<String, List<File>> entry : buckets.entrySet()) {
                File folder = new File(entry.getKey());
                FileEntry item = new FileEntry(root + entry.getKey().toLowerCase(Locale.ROOT).hashCode() + "/", 0L, folder.lastModified());
                item.type = FileAttributes.FOLDER;
                item.setName(folder.getName());
                item.putExtra(entry.getValue().size(), "item_count");
                entries.add(item);
            }
        } else {
            int kind = path.startsWith("book://") ? FileTypeUtils.DOCUMENT : path.startsWith("apk://") ? FileTypeUtils.APK
                    : path.startsWith("archive://") ? FileTypeUtils.ARCHIVE : 0;
            for (File file : query(mediaUri(path), kind)) {
                entries.add(new FileEntry(this, file, false, -1L));
            }
        }
        return entries;
    }

    /** The media store table of the path's kind; the files table for the documents, APKs and archives. */
    private static Uri mediaUri(String path) {
        if (PathUtils.isImagePath(path)) {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        if (PathUtils.isVideoPath(path)) {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        if (PathUtils.isAudioPath(path)) {
            return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        return MediaStore.Files.getContentUri("external");
    }

    /** The existing files of the table, newest first; with a kind, only the files of that FileTypeUtils kind. */
    private static List<File> query(Uri uri, int kind) {
        List<File> files = new ArrayList<>();
        try (Cursor cursor = App.context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String data = cursor.getString(0);
                File file = data == null ? null : new File(data);
                if (file == null || !file.isFile()) {
                    continue;
                }
                int type = FileTypeUtils.getType(data);
                if (kind == 0 || kind == FileTypeUtils.APK && FileTypeUtils.isApk(type)
                        || kind == FileTypeUtils.DOCUMENT && (FileTypeUtils.isDocument(type) || FileTypeUtils.isTextFile(data))
                        || kind == FileTypeUtils.ARCHIVE && FileTypeUtils.isArchive(type)) {
                    files.add(file);
                }
            }
        }
        return files;
    }
}
