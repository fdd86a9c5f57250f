package app.core;

import androidx.media3.decoder.DecoderInputBuffer;

/** One track of an RTSP media period (PlaybackHolder): its sample queue and its track id. */
public final class TrackState {
    public final Queue queue;
    public final int trackID;

    public TrackState(Queue queue, int trackID) {
        this.queue = queue;
        this.trackID = trackID;
    }

    /** The samples received for a track, read by the player through the track's sample stream. */
    public interface Queue {
        /** Reads the next sample of the track into buffer (the format into formatHolder); a C.RESULT_* code. */
        int read(MediaSessionHolder formatHolder, DecoderInputBuffer buffer, int flags, int trackId);

        boolean hasSample(int trackId);

        /** The number of samples to skip to reach positionUs. */
        int seekTo(long positionUs, int trackId);

        void advance(int count);
    }
}
