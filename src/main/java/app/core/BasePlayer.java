package app.core;

import android.graphics.Bitmap;

/**
 * A bitmap load the image cache runs off the main thread: state is what it loads from (a path),
 * kind says which loader it is.
 */
public abstract class BasePlayer {
    public final Object state;
    public final int kind;

    public BasePlayer(Object state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    /** The bitmap, or null when there is none. */
    public abstract Bitmap loadBitmap();
}
