package app.core;

import androidx.media3.exoplayer.source.MediaSource;

/** A playlist source as ServerEditDialog prepared it: the source, the caller it was prepared for and its event dispatcher. */
public final class SourceAndListener {
    public final MediaSource first;
    public final MediaSource.MediaSourceCaller second;
    public final Dispatcher third;

    public SourceAndListener(MediaSource first, MediaSource.MediaSourceCaller second, Dispatcher third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
