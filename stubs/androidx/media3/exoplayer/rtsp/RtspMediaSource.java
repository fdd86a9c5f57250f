// Stand-in for media3-exoplayer-rtsp's RtspMediaSource (not served): only its playback exception, which the RTSP request code in app.core reports.
package androidx.media3.exoplayer.rtsp;

import java.io.IOException;

public final class RtspMediaSource {
    private RtspMediaSource() {
    }

    /** An RTSP session failed: the request could not be built or answered. */
    public static final class RtspPlaybackException extends IOException {
        public RtspPlaybackException(Throwable cause) {
            super(cause);
        }
    }
}
