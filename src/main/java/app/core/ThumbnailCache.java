package app.core;

import android.graphics.Bitmap;
import android.util.LruCache;
import java.util.HashSet;

/** Slide thumbnails by position, bounded by their size in KiB. */
public final class ThumbnailCache extends LruCache<Integer, Bitmap> {
    /** Keys whose cached thumbnails are out of date. */
    public static final HashSet invalidated = new HashSet();

    public ThumbnailCache(int maxSizeKb) {
        super(maxSizeKb);
    }

    @Override
    protected int sizeOf(Integer key, Bitmap value) {
        return value.getByteCount() / 1024;
    }
}
