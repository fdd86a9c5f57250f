// The app's Cast playback manager over the Google Cast SDK: it keeps what the screens hand it (context, session, media
// info, queue state) and builds the queue items a session loads, whose local files the media server serves.
package app.core;

import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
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

    // One queue item per path, so a session can play the whole list starting at currentIndex
    public static MediaQueueItem[] buildQueueItems(int currentIndex, List<String> paths) {
        MediaQueueItem[] items = new MediaQueueItem[paths.size()];
        for (int i = 0; i < items.length; i++) {
            String path = paths.get(i);
            String url = mediaUrl(path);
            MediaMetadata metadata = new MediaMetadata(FileTypeUtils.isImage(path) ? MediaMetadata.MEDIA_TYPE_PHOTO
                    : FileTypeUtils.isVideo(path) ? MediaMetadata.MEDIA_TYPE_MOVIE : MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
            metadata.putString(MediaMetadata.KEY_TITLE, PathUtils.getFileName(path));
            items[i] = new MediaQueueItem.Builder(new MediaInfo.Builder(url).setContentUrl(url).setContentType(FileTypeUtils.getMimeType(path))
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setMetadata(metadata).build()).build();
        }
        return items;
    }

    // Where the receiver fetches a path: a web address as it is, a local file from the media server on this device's address
    public static String mediaUrl(String path) {
        if (path.startsWith("http://") || path.startsWith("https://") || !SubtitleFileServer.ensureStarted(false)) {
            return path;
        }
        return "http://" + CommonAppUtils.getLocalIpAddress() + ":" + SubtitleFileServer.instance.port + Uri.encode(PathUtils.unwrapPath(path), "/");
    }
}
