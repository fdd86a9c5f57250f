package app.core;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;

// kind 0: the music page follows the Cast session: a started or resumed session takes the playback, an ended one
// hands it back to the local service
public final class CastListener implements SessionManagerListener<CastSession> {

    public final Object activity;

    public final int kind;

    public CastListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    private void connected(CastSession session) {
        if (activity instanceof AceAudioPlayerActivity) {
            AceAudioPlayerActivity page = (AceAudioPlayerActivity) activity;
            page.castPlayer = session;
            page.switchToCastPlayer(true);
        }
    }

    private void disconnected() {
        if (activity instanceof AceAudioPlayerActivity) {
            AceAudioPlayerActivity page = (AceAudioPlayerActivity) activity;
            page.castPlayer = null;
            if (page.playbackServiceBinder != null) {
                page.playerMode = 0;
                page.audioPlayer = page.playbackServiceBinder;
            }
        }
    }

    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        connected(session);
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionEnding(CastSession session) {
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        disconnected();
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        connected(session);
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
    }
}
