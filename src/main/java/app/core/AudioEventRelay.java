package app.core;

/** Hands an audio or video renderer's events to the player's listener (TaskRunnable4 kinds 27, 28; TaskRunnable5 kinds 10-13). */
public final class AudioEventRelay {
    public final GalleryListener listener;

    public AudioEventRelay(GalleryListener listener) {
        this.listener = listener;
    }
}
