package app.core;

import androidx.media3.session.MediaSession;

/** One command of a controller, run on the session for that controller; gives its future result. */
public interface SessionOperation {
    Object chain(ParamsPlaceholder session, MediaSession.ControllerInfo controller, int sequence);
}
