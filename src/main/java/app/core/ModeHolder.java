package app.core;

/** A controller mode (1: the default playback mode). */
public final class ModeHolder {
    public int mode;

    public ModeHolder(int mode) {
        this.mode = mode;
    }
}
