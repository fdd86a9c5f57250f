package app.core;

import android.content.Context;

/** The test screen's preview of a file reminder of the storage analysis: 1 new files, 2 big files. */
public class FileNotifyPreview extends NotifyPreview {
    public FileNotifyPreview(Context context, int type) {
        super(context, type);
    }

    @Override
    public CleanerItem item() {
        return new CleanupNotificationTask(context, type == 1 ? 1 : 0);
    }

    @Override
    public int sceneType() {
        return 0;
    }
}
