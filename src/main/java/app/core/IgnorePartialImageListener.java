/*
 * Returns false so ImageDecoder aborts with an exception on incomplete or faulty input instead of
 * returning a partial image.
 */
package app.core;

import android.graphics.ImageDecoder;

public final class IgnorePartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override
    public boolean onPartialImage(ImageDecoder.DecodeException e) {
        return false;
    }
}
