package app.core;

/** Updates its view once the delayed update runs. */
public interface DelayedUpdater {
    void update();
}
