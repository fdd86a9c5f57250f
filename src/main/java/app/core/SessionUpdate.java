package app.core;

/**
 * Posted to the player's callback thread after a new audio session id was generated: hands the id
 * to the state's analytics listener (TaskDispatcher2 kind 19).
 */
public final class SessionUpdate implements Runnable {
    public final Object state;
    public final int sessionId;
    public final int kind;

    public SessionUpdate(Object state, int sessionId, int kind) {
        this.state = state;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (state instanceof AudioPlayerState) {
            ((AudioPlayerState) state).analytics.onAudioSessionIdChanged(sessionId);
        }
    }
}
