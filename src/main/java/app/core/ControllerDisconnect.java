package app.core;

import androidx.media3.session.MediaSession;

/** Posted by ManagerHub when a controller is removed: the session forgets the controller. */
public final class ControllerDisconnect implements Runnable {
    private final SessionCore session;
    private final MediaSession.ControllerInfo controller;
    public final int kind;

    public ControllerDisconnect(SessionCore session, MediaSession.ControllerInfo controller, int kind) {
        this.session = session;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!session.isReleased()) {
            session.onDisconnected(controller);
        }
    }
}
