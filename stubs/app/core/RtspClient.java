// Stand-in for media3-exoplayer-rtsp's RtspClient (not served): the state one RTSP session's requests use; its requests go out on messageChannel.
package app.core;

import android.net.Uri;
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
    /** The session's Uri and the listener told of its failures (PlayerSource kind 20). */
    public Uri uri;
    public SessionListener listener;
    /** 1 playing, 2 ready (paused). */
    public int state = 2;
    public boolean hasPendingPause;
    public long pendingSeekPositionUs = -9223372036854775807L;
    public boolean timelineReady;
    public long playbackStartMs = -1;

    public RtspClient(String userAgent, RtspMessageChannel messageChannel) {
        this.userAgent = userAgent;
        this.messageChannel = messageChannel;
    }

    /** The session failed: the error is kept and the channel closed. */
    public static void dispatchError(RtspClient client, RtspMediaSource.RtspPlaybackException error) {
        client.playbackException = error;
        client.messageChannel.close();
    }

    /** Plays from the given position (a PLAY request would go out here); the pending seek is consumed. */
    public void startPlayback(long offsetMs) {
        playbackStartMs = offsetMs;
        pendingSeekPositionUs = -9223372036854775807L;
    }
}
