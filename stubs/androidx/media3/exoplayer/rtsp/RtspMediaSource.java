// Stand-in for media3's RTSP module (androidx.media3:media3-exoplayer-rtsp is not served): the called types only.
package androidx.media3.exoplayer.rtsp;

import java.io.IOException;

public final class RtspMediaSource {

    /** An error of the RTSP session, rethrown to the player by the media period. */
    public static class RtspPlaybackException extends IOException {
        public RtspPlaybackException(String message) {
            super(message);
        }

        public RtspPlaybackException(Throwable cause) {
            super(cause);
        }

        public RtspPlaybackException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
