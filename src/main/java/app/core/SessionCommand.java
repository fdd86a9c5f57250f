package app.core;

import androidx.media3.session.MediaSession;

/** A task a media session runs for one controller's request (sequence numbers the request); returns the request's result. */
public interface SessionCommand {
    Object execute(SessionCore session, MediaSession.ControllerInfo controller, int sequence);
}
