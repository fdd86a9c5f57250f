// Stand-in for the app's Cast playback manager over the Google Cast SDK (no Cast device is reachable here).
// It keeps what the screens hand it (context, session, media info, queue state) and builds queue items, but there is
// never a remote session to load them into.
package app.core;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class PlayerManager {

    private static PlayerManager instance;

    public CastContext castContext;

    public final Executor executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("CastContext"));

    public CastSession castSession;

    public ManagerHub mediaInfo;

    public PlaybackState3 playbackState;

    public String mediaId;

    private long position;

    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    // The remote player's state (MediaStatus player state); with no device it is idle (0)
    public int getPlaybackState() {
        return 0;
    }

    public long getPosition() {
        return position;
    }

    // Remembers where a track was when a session restarts; without a device nothing is reloaded
    public void restore(String trackId, String mediaId, int position) {
        this.mediaId = trackId != null ? trackId : mediaId;
        this.position = position;
    }

    // One queue item per path, so a session could play the whole list starting at currentIndex
    public static MediaQueueItem[] buildQueueItems(int currentIndex, List<String> paths) {
        MediaQueueItem[] items = new MediaQueueItem[paths.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new MediaQueueItem.Builder(new MediaInfo.Builder(paths.get(i)).build()).build();
        }
        return items;
    }
}
