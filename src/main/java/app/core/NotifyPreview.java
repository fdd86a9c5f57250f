package app.core;

import android.content.Context;

/**
 * The developer test screen's preview of one reminder notification: 1 the recycle bin, 2 the APK
 * files, 3 the memory use. show checks the reminder's finding now, without waiting for its event or
 * its daily interval, and hands a ready one to listener, which posts it.
 */
public class NotifyPreview {
    public final Context context;
    public final int type;
    public BaseSceneHandler listener;

    public NotifyPreview(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public CleanerItem item() {
        if (type == 1) {
            return new CleanerScanItem(context, 1);
        }
        return new CleanupNotificationTask(context, type == 2 ? 2 : 3);
    }

    /** The scene the reminder belongs to: 0 the storage analysis, 1 the cleaner. */
    public int sceneType() {
        return 1;
    }

    public void show(Object args) {
        show(context, listener, sceneType(), item());
    }

    public static void show(Context context, BaseSceneHandler listener, int sceneType, CleanerItem item) {
        CleanerNotificationItem notification = new CleanerNotificationItem(context, sceneType);
        notification.items.add(item);
        notification.sceneTask = listener;
        AppExecutors.execute(new PickCleanerContentRunnable(notification, 0));
    }
}
