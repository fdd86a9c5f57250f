package app.core;

import android.net.Uri;

import java.util.ArrayList;

/**
 * A gallery provider over a plain list of pictures. Kind 23 is the image viewer's provider before
 * its list is loaded: empty until ImageListLoader replaces it.
 */
public final class DefaultFileItemProvider implements FileItemProvider {
    public final int kind;
    public final ArrayList<GalleryItem> items = new ArrayList<>();

    public DefaultFileItemProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public GalleryItem getItem(int pos) {
        synchronized (items) {
            return pos >= 0 && pos < items.size() ? items.get(pos) : null;
        }
    }

    // Nothing is marked in a plain list
    @Override
    public boolean isChecked(int pos) {
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GalleryItem getItemByUri(Uri uri) {
        synchronized (items) {
            for (GalleryItem item : items) {
                if (uri.equals(item.getUri()) || PathUtils.isSamePath(item.getPath(), uri.getPath())) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public void close() {
        synchronized (items) {
            items.clear();
        }
    }

    @Override
    public void loadRange(int pos, ArrayList selected) {
        synchronized (items) {
            items.addAll(Math.max(0, Math.min(pos, items.size())), selected);
        }
    }

    @Override
    public int indexOf2(GalleryItem imageItem) {
        return items.indexOf(imageItem);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }
}
