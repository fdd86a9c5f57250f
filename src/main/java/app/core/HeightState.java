package app.core;

/** The height an expanding view has reached; HeightAnimation keeps it up to date. */
public final class HeightState {
    public int height;
}
