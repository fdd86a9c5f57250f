package app.core;

import android.graphics.Bitmap;

/** Receives a loaded bitmap to fit (crop to its view's aspect) and show. */
public interface BitmapReceiver {
    void cropToAspect(Bitmap bitmap);
}
