package app.core;

/** Where a gesture started, as AppUtils2.packOffset packs the point. */
public final class GestureState {
    public final long position;

    public GestureState(long position) {
        this.position = position;
    }
}
