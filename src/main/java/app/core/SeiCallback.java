package app.core;

import androidx.media3.common.util.ParsableByteArray;

/** Receives the SEI payload of a video sample (captions) at its time. */
public interface SeiCallback {
    void consume(long timeUs, ParsableByteArray data);
}
