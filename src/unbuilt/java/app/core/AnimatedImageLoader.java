/*
 * Decodes an image source into an animated drawable resource, passing the requested width, height
 * and scale to the decoder through a header listener, and refuses any result that is not animated.
 */
package app.core;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.util.ArrayList;

public final class AnimatedImageLoader {

    public final ArrayList frames;
    public final DecodeBufferPool callback;

    public AnimatedImageLoader(ArrayList frames, DecodeBufferPool callback) {
        this.frames = frames;
        this.callback = callback;
    }

    public static AnimatedDrawableResource decodeAnimated(ImageDecoder.Source source, int width, int height, DecodeOptions scale) throws IOException {
        Drawable ad = ImageDecoder.decodeDrawable(source, new DecodeHeaderListener(width, height, scale));

        // Only an AnimatedImageDrawable is wrapped. Any other drawable goes to Unreachable.fail
        // with a message, and null is returned only if that call comes back.
        if (ad instanceof AnimatedImageDrawable) return new AnimatedDrawableResource((AnimatedImageDrawable) ad);
        Unreachable.fail(ad, "Received unexpected drawable type for animated image, failing: ");
        return null;
    }
}
