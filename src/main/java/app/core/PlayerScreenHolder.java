package app.core;

/** Holds the player screen (host) that a menu's actions act for. */
public final class PlayerScreenHolder {
    public final ReaderContext host;

    public PlayerScreenHolder(ReaderContext host) {
        this.host = host;
    }
}
