/*
 * Gives indexed read access to GalleryItems with checked state, lookup by Uri or by item, and a
 * close call; loadRange throws unless an implementation overrides it.
 */
package app.core;

import android.net.Uri;

import java.util.ArrayList;

public interface FileItemProvider {
    GalleryItem getItem(int pos);

    boolean isChecked(int pos);

    int getCount();

    GalleryItem getItemByUri(Uri uri);

    void close();

    default void onLoadFinished() {}

    default void loadRange(int pos, ArrayList selected) {
        throw new UnsupportedOperationException();
    }

    int indexOf2(GalleryItem imageItem);

    boolean isEmpty();
}
