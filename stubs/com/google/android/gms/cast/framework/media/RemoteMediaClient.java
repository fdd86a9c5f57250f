// Stand-in for the Google Cast SDK (play-services-cast-framework is not served): no Cast device is
// ever found here, so no session exists and these values are only what the app itself builds.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;

/**
 * The media channel of a Cast session. Without a Cast device no status ever arrives, so the
 * client has no media session and every position is 0.
 */
public class RemoteMediaClient {
    private MediaStatus mediaStatus;

    private MediaQueueItem[] queueItems;

    public MediaStatus getMediaStatus() {
        return this.mediaStatus;
    }

    public boolean hasMediaSession() {
        return this.mediaStatus != null;
    }

    public MediaInfo getMediaInfo() {
        return this.mediaStatus == null ? null : this.mediaStatus.getMediaInfo();
    }

    public MediaQueueItem getCurrentItem() {
        MediaInfo info = getMediaInfo();
        return info == null ? null : new MediaQueueItem(info);
    }

    public boolean isLiveStream() {
        return false;
    }

    public boolean isPlayingAd() {
        return this.mediaStatus != null && this.mediaStatus.isPlayingAd();
    }

    public boolean isLiveSeekable() {
        return this.mediaStatus != null && this.mediaStatus.getLiveSeekableRange() != null;
    }

    public long getApproximateStreamPosition() {
        return 0L;
    }

    public long getStreamDuration() {
        MediaInfo info = getMediaInfo();
        return info == null ? 0L : info.getStreamDuration();
    }

    public long getApproximateLiveSeekableRangeStart() {
        return isLiveSeekable() ? this.mediaStatus.getLiveSeekableRange().getStartTime() : 0L;
    }

    public long getApproximateLiveSeekableRangeEnd() {
        return isLiveSeekable() ? this.mediaStatus.getLiveSeekableRange().getEndTime() : 0L;
    }

    // No receiver takes the queue here: the client only keeps the items it was given.
    public void queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, org.json.JSONObject customData) {
        this.queueItems = items;
    }

    // No receiver plays here: the client only keeps the last seek it was asked for.
    public void seek(MediaSeekOptions options) {
        this.lastSeek = options;
    }

    private MediaSeekOptions lastSeek;
}
