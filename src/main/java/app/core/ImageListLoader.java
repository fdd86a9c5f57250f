package app.core;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.vallenix.fileexplorer.feature.activity.AceImageActivity;
import com.vallenix.fileexplorer.feature.image.gallery.GalleryImage;

import java.util.ArrayList;

/**
 * Builds the image viewer's picture list off the main thread (kind 0: at start). The opened
 * picture is shown first (TaskRunnable4 kind 9, a null item means "not found"); for a picture
 * in a folder the folder's other pictures follow (ImageGalleryAdapter's folder role).
 */
public final class ImageListLoader implements Runnable {
    public final AceImageActivity activity;
    public final int kind;

    public ImageListLoader(AceImageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        AceImageActivity activity = this.activity;
        Uri uri = activity.imageUri;
        FileSystem fileSystem = FileSystem.getInstance();

        // The media store root: every picture it knows, newest first
        if (MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            DefaultFileItemProvider provider = new DefaultFileItemProvider(23);
            try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    FileItem file = path == null ? null : fileSystem.getFile(path, true, false);
                    if (file != null) {
                        provider.items.add(new ImageEntry(fileSystem, file));
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            activity.imageAdapter = provider;
            AppExecutors.postToMain(new TaskRunnable4(9, activity, provider.getItem(0)));
            return;
        }

        String scheme = uri.getScheme();
        String path = scheme == null || "file".equals(scheme) ? uri.getPath() : Uri.decode(uri.toString());
        FileItem file = path == null ? null : fileSystem.getFile(path, true, true);
        if (file == null) {
            // A content uri that is no file here: the picture alone, loaded from its uri
            GalleryItem item = null;
            if ("content".equals(scheme)) {
                item = new GalleryImage(uri, uri.getLastPathSegment());
                DefaultFileItemProvider provider = new DefaultFileItemProvider(23);
                provider.items.add(item);
                activity.imageAdapter = provider;
            }
            AppExecutors.postToMain(new TaskRunnable4(9, activity, item));
            return;
        }

        ImageEntry entry = new ImageEntry(fileSystem, file);
        ArrayList<GalleryItem> items = new ArrayList<>();
        items.add(entry);
        String folder = PathUtils.getParent(path);
        ImageGalleryAdapter provider = new ImageGalleryAdapter();
        provider.items = items;
        provider.dialog = fileSystem;
        provider.rootFile = file;
        provider.cachedPaths = folder;
        provider.weakCache = folder;
        provider.baseStyle = activity.directoryFilter;
        provider.defaultStyle = SortOrders.from(FolderViewSettings.load(folder));
        provider.executor = activity;
        provider.searchState = entry;
        activity.imageAdapter = provider;
        AppExecutors.postToMain(new TaskRunnable4(9, activity, entry));
        // The folder's pictures replace the list once listed
        provider.onLoadFinished();
    }
}
