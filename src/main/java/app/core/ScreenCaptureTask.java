package app.core;

/** A screen capture; once cancelled its bitmap is dropped (SwitchRunnable 6). */
public class ScreenCaptureTask {
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
