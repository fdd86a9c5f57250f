package app.core;

/** Told on the main thread once a scene notification has found the finding it shows. */
public interface SceneTask {
    void onContentReady(CleanerNotificationItem item);
}
