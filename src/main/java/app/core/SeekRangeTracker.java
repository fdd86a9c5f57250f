package app.core;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Where the Cast seek bar's range starts (the live window's start for a live stream, else 0) and
 * whether a position is at the live edge.
 */
public final class SeekRangeTracker {
    public final RemoteMediaClient client;

    public SeekRangeTracker(RemoteMediaClient client) {
        this.client = client;
    }

    public long getRangeStart() {
        return client != null && client.isLiveStream() ? Math.max(0L, client.getApproximateLiveSeekableRangeStart()) : 0L;
    }

    public boolean isLiveEdge(long position) {
        return client != null && client.isLiveStream() && position >= client.getApproximateLiveSeekableRangeEnd();
    }
}
