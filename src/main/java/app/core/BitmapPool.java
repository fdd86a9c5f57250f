/*
 * Declares a pool that hands out, takes back, clears and trims bitmaps by width, height and
 * config.
 */
package app.core;

import android.graphics.Bitmap;

/** 位图池 */
public interface BitmapPool {
    void clearMemory();

    Bitmap get(int i, int i2, Bitmap.Config config);

    Bitmap getDirty(int i, int i2, Bitmap.Config config);

    void put(Bitmap bitmap);

    void trimMemory(int i);
}
