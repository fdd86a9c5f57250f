package app.core;

/** Counts playback time for its owner's view (TaskDispatcher2 kind 7 reads and resets it). */
public final class ProgressTimer {
    /** Holds the view the timer refreshes. */
    public static final class Owner {
        public Object view;
    }

    public final Owner owner;
    public long elapsedMs;

    public ProgressTimer(Owner owner) {
        this.owner = owner;
    }
}
