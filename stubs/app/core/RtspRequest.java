// Stand-in for media3-exoplayer-rtsp's RtspRequest (not served): one RTSP request.
package app.core;

import android.net.Uri;

public final class RtspRequest {
    public final Uri uri;
    /** RtspMessageUtil's method number (2 DESCRIBE, 4 OPTIONS, 6 PLAY, 10 SETUP, 12 TEARDOWN ...). */
    public final int method;
    public final RtspHeaders headers;
    public final String messageBody;

    public RtspRequest(Uri uri, int method, RtspHeaders headers, String messageBody) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.messageBody = messageBody;
    }
}
