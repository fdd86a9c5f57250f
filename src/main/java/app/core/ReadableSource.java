package app.core;

import androidx.media3.decoder.DecoderInputBuffer;

/**
 * A track's sample stream as the player reads it: whether a sample is ready, reading the next one
 * into a buffer (with the format holder), and skipping to a position (the count skipped).
 */
public interface ReadableSource {
    boolean isReady();

    int readData(MediaSessionHolder formatHolder, DecoderInputBuffer buffer, int flags);

    int skipTo(long positionUs);
}
