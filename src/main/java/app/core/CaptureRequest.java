package app.core;

import android.graphics.Bitmap;

/** Who waits for a captured bitmap, and the key it asked under. */
public final class CaptureRequest {
    public interface Callback {
        void deliver(Bitmap bitmap, Object key);
    }

    public final Callback callback;
    public final Object key;

    public CaptureRequest(Callback callback, Object key) {
        this.callback = callback;
        this.key = key;
    }
}
