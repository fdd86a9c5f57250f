package app.core;

/** The fresh per-use state that MediaCodecHelper.createState() hands out: a value slot, empty at first. */
public final class DefaultState {
    public Object value;
}
