package app.core;

/** An event a player reports to its PlayerCallback (type, with its data). */
public final class PlaybackEvent {
    public final int type;
    public final Object data;

    public PlaybackEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
