package app.core;

import androidx.media3.common.Player;

/** Carries commands of legacy (MediaSessionCompat) controllers to the session's player. */
public final class LegacySessionCallback {
    /** The session the commands go to: its player. */
    public static final class Session {
        public final Player player;

        public Session(Player player) {
            this.player = player;
        }
    }

    public final Session session;

    public LegacySessionCallback(Player player) {
        this.session = new Session(player);
    }
}
