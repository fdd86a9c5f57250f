package app.core;

/** The gesture a zoomable view is following. */
public final class GestureHolder {
    public GestureState state;
}
