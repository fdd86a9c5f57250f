package app.core;

/** A floating player window: its activity, window manager and the view shown in it (TaskRunnable7 kind 26). */
public final class FloatingWindowController {
    public final Object activity;
    public final Object windowManager;
    public Object floatingView;

    public FloatingWindowController(Object activity, Object windowManager) {
        this.activity = activity;
        this.windowManager = windowManager;
    }
}
