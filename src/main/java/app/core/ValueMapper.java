package app.core;

import android.graphics.Bitmap;

/**
 * Maps what a wrapped bitmap loader (ValueHolder's BitmapLoader role) delivers before it reaches
 * the caller. Kind 3: a bitmap whose longer side exceeds the holder's index (a size in pixels,
 * when set) is scaled down to it, keeping its aspect ratio; others pass unchanged.
 */
public final class ValueMapper implements com.google.common.base.Function<Bitmap, Bitmap> {
    public final ValueHolder holder;
    public final int kind;

    public ValueMapper(ValueHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        int maxSize = holder.index;
        if (bitmap == null || maxSize <= 0) {
            return bitmap;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSize) {
            return bitmap;
        }
        float scale = maxSize / (float) longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
