package app.core;

import androidx.media3.session.MediaSession;

/** What a session does with a command's result once it is there (applies it to its player). */
public interface SessionStep {
    void run(ParamsPlaceholder session, MediaSession.ControllerInfo controller, Object result);
}
