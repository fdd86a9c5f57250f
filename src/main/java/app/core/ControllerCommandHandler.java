package app.core;

import androidx.media3.session.MediaSession;

/** Carries out a command a media controller sent to the session. */
public interface ControllerCommandHandler {
    void removeQueueItem(MediaSession.ControllerInfo controller);
}
