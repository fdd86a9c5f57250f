package app.core;

import androidx.media3.session.MediaSession;

/** A media session as its player bridge sees it: whether it was released, and disconnecting a controller. */
public interface ParamsPlaceholder {
    boolean isReleased();

    void disconnect(MediaSession.ControllerInfo controller, boolean notify);
}
