/*
 * Resource holder with two modes, recorded in type by the constructor used. Mode 0 keeps a Bitmap
 * in value and a BitmapRecycler in pool. Mode 1 keeps Resources in value and another
 * ResourceHolder in pool, which supplies the bitmap. Every method switches on type and casts value
 * and pool to what that mode stored.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** Wraps an {@link android.graphics.Bitmap}, or a bitmap holder with {@link Resources}, in a {@link ResourceHolder}. */
public final class BitmapHolder implements ResourceHolder, Preparable {
    public final Object pool;
    public final Object value;
    public final int type;

    public BitmapHolder(Bitmap payload, BitmapRecycler refPool) {
        this.type = 0;
        StorageUtils.checkNotNullWithMessage(payload, "Bitmap must not be null");
        this.value = payload;
        StorageUtils.checkNotNullWithMessage(refPool, "BitmapPool must not be null");
        this.pool = refPool;
    }

    /**
     * Returns null for a null bitmap instead of letting the constructor's null check reject it.
     */
    public static BitmapHolder obtain(Bitmap bitmap, BitmapRecycler call2) {
        if (bitmap == null)
            return null;
        else
            return (new BitmapHolder(bitmap, call2));
    }

    @Override
    public final Object get() {
        switch(type) {
            case 0:
                return (Bitmap)(this.value);
            default:
                // Builds a new BitmapDrawable on every call, wrapping the bitmap currently held by
                // the inner holder.
                return (BitmapDrawable)(new BitmapDrawable((Resources)(this.value), (Bitmap)((ResourceHolder)(this.pool)).get()));
        }
    }

    @Override
    public final Class getResourceClass() {
        switch(type) {
            case 0:
                return Bitmap.class;
            default:
                return BitmapDrawable.class;
        }
    }

    @Override
    public final int getSize() {
        switch(type) {
            case 0:
                // Mode 0 measures the bitmap itself; mode 1 reports the inner holder's size.
                return BitmapUtils.getByteSize((Bitmap)(this.value));
            default:
                return ((ResourceHolder)(this.pool)).getSize();
        }
    }

    @Override
    public final void recycle() {
        switch(type) {
            // Mode 0 hands the bitmap back to the recycler through put; mode 1 passes recycling on
            // to the inner holder.
            case 0:
                ((BitmapRecycler)(this.pool)).put((Bitmap)(this.value));
                break;
            default:
                ((ResourceHolder)(this.pool)).recycle();
        }
    }

    @Override
    public final void prepare() {
        switch(type) {
            case 0:
                ((Bitmap)(this.value)).prepareToDraw();
                break;
            default:
                ResourceHolder resource = (ResourceHolder)(this.pool);
                // Mode 1 forwards prepare only when the inner holder also implements Preparable;
                // otherwise it does nothing.
                if (resource instanceof Preparable) {
                    ((Preparable)(resource)).prepare();
                }
        }
    }

    public BitmapHolder(Resources resources, ResourceHolder n) {
        this.type = 1;
        StorageUtils.checkNotNullWithMessage(resources, "Argument must not be null");
        this.value = resources;
        StorageUtils.checkNotNullWithMessage(n, "Argument must not be null");
        this.pool = n;
    }
}
