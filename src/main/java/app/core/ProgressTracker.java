/*
 * Holds mutable playback progress flags for one owner; it starts active, with lastPosition at
 * Long.MIN_VALUE before any update.
 */
package app.core;

public final class ProgressTracker {
    public final PlaybackOwner owner;
    public boolean active;
    public long lastPosition;
    public boolean ended;
    public boolean paused;
    public boolean buffering;
    public boolean seeking;
    public long position;

    public ProgressTracker(PlaybackOwner owner) {
        // A null owner throws NullPointerException here.
        owner.getClass();
        this.owner = owner;
        this.active = true;
        this.lastPosition = Long.MIN_VALUE;
    }
}
