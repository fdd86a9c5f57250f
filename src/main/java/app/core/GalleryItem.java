package app.core;

import android.net.Uri;

/**
 * One picture of the image viewer's gallery (ImageGalleryAdapter's items): where it is, what it is,
 * and its turn by a quarter.
 */
public interface GalleryItem {

    String getPath();

    Uri getUri();

    String getName();

    String getMimeType();

    /** True when the picture is a file on this device. */
    boolean isLocalFile();

    FileItem getFile();

    long getSize();

    /** Turns the picture a quarter clockwise. */
    void rotate();

    /** True when the picture can be read now (a local file that exists, or any other source). */
    default boolean isAvailable() {
        return !isLocalFile() || new java.io.File(getPath()).exists();
    }

    /** A picture that is not on this device resolves its uri on a background thread. */
    default boolean requiresAsyncLoad() {
        return !isLocalFile();
    }
}
