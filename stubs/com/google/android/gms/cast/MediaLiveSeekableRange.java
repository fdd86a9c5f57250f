// Stand-in for the Google Cast SDK (play-services-cast-framework is not served): no Cast device is
// ever found here, so no session exists and these values are only what the app itself builds.
package com.google.android.gms.cast;

public class MediaLiveSeekableRange {
    private final long startTime;
    private final long endTime;
    private final boolean movingWindow;
    private final boolean liveDone;

    public MediaLiveSeekableRange(long startTime, long endTime, boolean movingWindow, boolean liveDone) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.movingWindow = movingWindow;
        this.liveDone = liveDone;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public boolean isMovingWindow() {
        return this.movingWindow;
    }

    public boolean isLiveDone() {
        return this.liveDone;
    }
}
