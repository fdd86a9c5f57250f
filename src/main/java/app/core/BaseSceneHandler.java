package app.core;

import android.content.Context;

/**
 * Starts the reminder notifications of the scene types it accepts when its event comes (register
 * hooks it up), and shows each one whose finding is ready (handle).
 */
public abstract class BaseSceneHandler implements SceneTask {
    public final Context context;

    public BaseSceneHandler(Context context) {
        this.context = context;
    }

    public abstract boolean accepts(int sceneType);

    public abstract void register();

    public abstract void handle(CleanerNotificationItem item);

    @Override
    public void onContentReady(CleanerNotificationItem item) {
        handle(item);
    }

    /** Prepares a notification of each scene type (0 analysis, 1 and 2 cleaner) this handler accepts. */
    public void trigger() {
        for (int sceneType = 0; sceneType <= 2; sceneType++) {
            if (accepts(sceneType)) {
                CleanerNotificationItem item = new CleanerNotificationItem(context, sceneType);
                item.sceneTask = this;
                item.onInitialize(null);
            }
        }
    }
}
