// Stand-in for the Google Cast SDK (play-services-cast-framework is not served): no Cast device is
// ever found here, so no session exists and these values are only what the app itself builds.
package com.google.android.gms.cast;

public class MediaInfo {
    private final String contentId;
    private final MediaMetadata metadata;
    private final long streamDuration;
    private final long startAbsoluteTime;

    public MediaInfo(String contentId, MediaMetadata metadata, long streamDuration, long startAbsoluteTime) {
        this.contentId = contentId;
        this.metadata = metadata;
        this.streamDuration = streamDuration;
        this.startAbsoluteTime = startAbsoluteTime;
    }

    public String getContentId() {
        return this.contentId;
    }

    public MediaMetadata getMetadata() {
        return this.metadata;
    }

    public long getStreamDuration() {
        return this.streamDuration;
    }

    /** -1 when the stream has no absolute start time. */
    public long getStartAbsoluteTime() {
        return this.startAbsoluteTime;
    }
}
