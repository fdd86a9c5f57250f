package app.core;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

/** Prepares the playlist's sources for ServerEditDialog: a new timeline of one source rebuilds the playlist's. */
public final class SourceCaller implements MediaSource.MediaSourceCaller {
    public final ServerEditDialog playlist;

    public SourceCaller(ServerEditDialog playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline) {
        playlist.buildResult();
    }
}
