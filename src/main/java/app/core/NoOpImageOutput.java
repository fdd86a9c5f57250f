/*
 * An ExoPlayer image output that discards every decoded bitmap and ignores being disabled.
 */
package app.core;

import android.graphics.Bitmap;

import androidx.media3.exoplayer.image.ImageOutput;

public final class NoOpImageOutput implements ImageOutput {
    @Override
    public final void onImageAvailable(long presentationTimeUs, Bitmap bitmap) {
    }

    @Override
    public final void onDisabled() {
    }
}
