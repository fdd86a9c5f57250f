package app.core;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.HashSet;

/**
 * The Cast seek bar's state: the views refreshed on a change, the seekable range of the stream and
 * the client a finished drag seeks.
 */
public final class SeekBarController {
    public final HashSet<SeekListener> listeners = new HashSet<>();
    public final SeekRangeTracker progressTracker;
    public final RemoteMediaClient mediaClient;

    public SeekBarController(RemoteMediaClient mediaClient) {
        this.mediaClient = mediaClient;
        this.progressTracker = new SeekRangeTracker(mediaClient);
    }
}
