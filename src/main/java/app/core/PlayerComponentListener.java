package app.core;

/** The player's own listener for its components' events; it records them on the player state. */
public final class PlayerComponentListener {
    public final AudioPlayerState player;

    public PlayerComponentListener(AudioPlayerState player) {
        this.player = player;
    }
}
