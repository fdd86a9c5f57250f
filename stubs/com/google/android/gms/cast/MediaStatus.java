// Stand-in for the Google Cast SDK (play-services-cast-framework is not served): no Cast device is
// ever found here, so no session exists and these values are only what the app itself builds.
package com.google.android.gms.cast;

public class MediaStatus {
    private final MediaInfo mediaInfo;
    private final MediaLiveSeekableRange liveSeekableRange;
    private final AdBreakClipInfo currentAdBreakClip;

    public MediaStatus(MediaInfo mediaInfo, MediaLiveSeekableRange liveSeekableRange, AdBreakClipInfo currentAdBreakClip) {
        this.mediaInfo = mediaInfo;
        this.liveSeekableRange = liveSeekableRange;
        this.currentAdBreakClip = currentAdBreakClip;
    }

    public MediaInfo getMediaInfo() {
        return this.mediaInfo;
    }

    public MediaLiveSeekableRange getLiveSeekableRange() {
        return this.liveSeekableRange;
    }

    public AdBreakClipInfo getCurrentAdBreakClip() {
        return this.currentAdBreakClip;
    }

    public boolean isPlayingAd() {
        return this.currentAdBreakClip != null;
    }
}
