package app.core;

import androidx.media3.common.Player;

/** A player drawing into a VideoSurfaceHolder's surface. */
public final class SurfaceListener {
    public final Player player;

    public SurfaceListener(Player player) {
        this.player = player;
    }
}
