// Stand-in for media3's RTSP/RTP data source (media3-exoplayer-rtsp is not served): the rtp:// address a local RTP stream would be read from; nothing reads it here.
package app.core;

import android.net.Uri;

public final class RtpSource {
    public final Uri uri;

    public RtpSource(Uri uri) {
        this.uri = uri;
    }

    public int getLocalPort() {
        return uri.getPort();
    }
}
