/*
 * Wraps a bitmap as a tile image whose equality and hash follow the wrapped bitmap; setDirty does
 * nothing.
 */
package app.core;

import android.graphics.Bitmap;

public class BitmapTileImage {
    public final Bitmap bitmap;

    public BitmapTileImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap fails here with NullPointerException, so an instance always wraps a
        // bitmap.
        bitmap.getWidth();
        bitmap.getHeight();
        bitmap.getByteCount();
    }

    public void setDirty(boolean dirty) {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The classes must match exactly, so a subclass instance never equals a base instance
        // wrapping the same bitmap.
        if (other != null && (this.getClass() == other.getClass())) {
            return this.bitmap.equals(((BitmapTileImage) other).bitmap);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.bitmap.hashCode();
    }

    @Override
    public String toString() {
        return "BitmapTileImage(bitmap=" + BitmapUtils.describe(this.bitmap) + ")";
    }
}
