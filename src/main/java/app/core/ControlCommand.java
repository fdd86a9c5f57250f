package app.core;

/** Two commands for the office reader's control (TaskRunnable kind 27). */
public final class ControlCommand {
    public final MediaPositionTracker target;

    public ControlCommand(MediaPositionTracker target) {
        this.target = target;
    }
}
