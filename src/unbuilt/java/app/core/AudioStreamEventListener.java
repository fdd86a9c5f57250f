/*
 * Forwards AudioTrack stream events to the renderer's owner handler as ErrorLogger tasks posted
 * with -1. Data requests and tear-downs use 14, and presentation end uses 15.
 */
package app.core;

import android.media.AudioTrack;

public final class AudioStreamEventListener extends AudioTrack.StreamEventCallback {
    public final AudioRenderer sink;

    @Override
    public final void onDataRequest(AudioTrack audioTrack, int i) {
        sink.owner.handler.post(-1, new ErrorLogger(14));
    }

    @Override
    public final void onPresentationEnded(AudioTrack audioTrack) {
        sink.owner.handler.post(-1, new ErrorLogger(15));
    }

    @Override
    public final void onTearDown(AudioTrack audioTrack) {
        sink.owner.handler.post(-1, new ErrorLogger(14));
    }

    public AudioStreamEventListener(AudioRenderer renderer) {
        this.sink = renderer;
    }
}
