/*
 * LRU cache of bitmaps keyed by integer, with each entry's size counted in kilobytes.
 */
package app.core;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache<Integer, Bitmap> {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public final int sizeOf(Integer key, Bitmap value) {
        // Integer division: a 3000-byte bitmap counts as 2 and one under 1024 bytes counts as 0,
        // so maxSize must be given in the same units.
        return value.getByteCount() / 1024;
    }
}
