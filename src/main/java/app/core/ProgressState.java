package app.core;

/** A running size change: current and target size, its direction and the size under which it counts as done. */
public final class ProgressState {
    public boolean active;
    public boolean expanding;
    public float current;
    public float target;
    public float threshold;

    public boolean isActive() {
        return this.active;
    }
}
