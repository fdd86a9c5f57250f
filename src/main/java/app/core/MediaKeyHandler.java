package app.core;

import android.view.KeyEvent;

/** Holds a media key until it is handled by its player (a MediaSessionHost). */
public class MediaKeyHandler {
    public final Object player;
    public KeyEvent pendingEvent;

    public MediaKeyHandler(Object player) {
        this.player = player;
    }
}
