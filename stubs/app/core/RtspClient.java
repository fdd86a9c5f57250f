// Stand-in for media3-exoplayer-rtsp's RtspClient (not served): the state one RTSP session's requests use; its requests go out on messageChannel.
package app.core;

import android.util.SparseArray;

import androidx.media3.exoplayer.rtsp.RtspMediaSource;

public final class RtspClient {
    public final String userAgent;
    public final RtspMessageChannel messageChannel;
    public final SparseArray pendingRequests = new SparseArray();
    public String sessionId;
    public RtspAuthenticationInfo authenticationInfo;
    public RtspAuthenticationInfo.UserInfo credentials;
    public RtspMediaSource.RtspPlaybackException playbackException;

    public RtspClient(String userAgent, RtspMessageChannel messageChannel) {
        this.userAgent = userAgent;
        this.messageChannel = messageChannel;
    }

    /** The session failed: the error is kept and the channel closed. */
    public static void dispatchError(RtspClient client, RtspMediaSource.RtspPlaybackException error) {
        client.playbackException = error;
        client.messageChannel.close();
    }
}
