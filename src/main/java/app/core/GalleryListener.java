package app.core;

/** The player's own listener on its audio, video and surface events; player is the player it reports to. */
public final class GalleryListener {
    public final AudioPlayerState player;

    public GalleryListener(AudioPlayerState player) {
        this.player = player;
    }
}
