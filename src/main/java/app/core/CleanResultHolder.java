package app.core;

/** Carries the cleaner's scan listener to the posted step that starts the clean (TaskRunnable7 kind 8). */
public final class CleanResultHolder {
    public final Object callback;

    public CleanResultHolder(Object callback) {
        this.callback = callback;
    }
}
