// The app's Cast playback manager over the Google Cast SDK: it keeps what the screens hand it (context, session, media
// info, queue state) and builds the queue items a session loads, whose local files the media server serves.
package app.core;

import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class PlayerManager {

    private static PlayerManager instance;

    public CastContext castContext;

    public final Executor executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("CastContext"));

    public CastSession castSession;

    public ManagerHub mediaInfo;

    public PlaybackQueue playbackState;

    public String mediaId;

    private long position;

    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    // The remote player's state (MediaStatus player state: 1 idle, 2 playing, 3 paused, 4 buffering); 0 without a session
    public int getPlaybackState() {
        RemoteMediaClient client = remoteClient();
        return client == null ? 0 : client.getPlayerState();
    }

    // Where the session plays, or where it was when there is none
    public long getPosition() {
        RemoteMediaClient client = remoteClient();
        return client == null ? position : client.getApproximateStreamPosition();
    }

    public void seekTo(long position) {
        this.position = Math.max(0L, position);
        RemoteMediaClient client = remoteClient();
        if (client != null) {
            client.seek(new MediaSeekOptions.Builder().setPosition(this.position).build());
        }
    }

    public void pause() {
        RemoteMediaClient client = remoteClient();
        if (client != null) {
            client.pause();
        }
    }

    public void resume() {
        RemoteMediaClient client = remoteClient();
        if (client != null) {
            client.play();
        }
    }

    // Has the session play the path (a web address, or a file, also as a file:// address, that the media server serves) from position
    public void load(String path, CastSession session, int position) {
        RemoteMediaClient client = session == null ? null : session.getRemoteMediaClient();
        if (client != null) {
            String file = path.startsWith("file://") ? Uri.parse(path).getPath() : path;
            client.load(new MediaLoadRequestData.Builder().setMediaInfo(buildQueueItems(0, Collections.singletonList(file))[0].getMedia())
                    .setCurrentTime(position).setAutoplay(true).build());
        }
    }

    private RemoteMediaClient remoteClient() {
        return castSession != null && castSession.isConnected() ? castSession.getRemoteMediaClient() : null;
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
