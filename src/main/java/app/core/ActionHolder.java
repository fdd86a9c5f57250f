package app.core;

/** Holds the player screen (host) that a menu's actions act for. */
public final class ActionHolder {
    public final ReaderContext host;

    public ActionHolder(ReaderContext host) {
        this.host = host;
    }
}
