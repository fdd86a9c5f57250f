package app.core;

import android.graphics.Bitmap;

/** Takes a loaded bitmap with the source it came from (3: the image loader's callback). */
public interface BitmapConsumer {
    void onBitmap(Bitmap bitmap, int source);
}
