package app.core;

import androidx.media3.exoplayer.rtsp.RtspMediaSource;

import java.util.ArrayList;

/**
 * An RTSP media period's state as its sample streams (ValueHolder) read it: one TrackState per
 * track, whether the period was released, and the session error it failed with (null if none).
 */
public final class PlaybackHolder {
    public final ArrayList<TrackState> tracks = new ArrayList<>();
    public boolean released;
    public RtspMediaSource.RtspPlaybackException error;
}
