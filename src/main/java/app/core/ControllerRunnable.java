package app.core;

import androidx.media3.session.MediaSession;

/** Runs a controller's queued step on the session thread, unless the session was released meanwhile. */
public final class ControllerRunnable implements Runnable {
    private final SessionCore session;
    private final MediaSession.ControllerInfo controller;
    private final Runnable step;

    public ControllerRunnable(SessionCore session, MediaSession.ControllerInfo controller, Runnable step) {
        this.session = session;
        this.controller = controller;
        this.step = step;
    }

    @Override
    public void run() {
        if (!session.isReleased()) {
            step.run();
        }
    }
}
