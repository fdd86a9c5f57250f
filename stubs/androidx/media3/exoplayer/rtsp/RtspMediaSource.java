// Stand-in for media3's RTSP module (androidx.media3:media3-exoplayer-rtsp is not served): the called types only.
package androidx.media3.exoplayer.rtsp;

import java.io.IOException;

public final class RtspMediaSource {
    /** The session's timeline values, set once the session is described. */
    public long durationUs = -9223372036854775807L;
    public boolean seekable;
    public boolean live;
    public boolean placeholder = true;
    public int timelineVersion;

    /** The timeline changed: its version moves on so readers see the new values. */
    public void refreshTimeline() {
        timelineVersion++;
    }

    /** An error of the RTSP session, rethrown to the player by the media period. */
    public static class RtspPlaybackException extends IOException {
        public RtspPlaybackException(String message) {
            super(message);
        }

        public RtspPlaybackException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
