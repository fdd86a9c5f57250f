package com.github.bravotix;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.Formatter;
import android.widget.RemoteViews;
import app.core.BackgroundTask2;
import app.core.StorageHolder;
import app.core.StorageInfo;
import app.core.StorageListenerRegistry;
import app.core.TaskRunnable4;
import app.core.AppExecutors;
import app.core.TaskRunner3;
import com.caldevia.file.manager.R;

/**
 * Keeps the storage notification (used and total space of the internal storage) up to date while
 * the "show storage notification" setting is on.
 */
public class AceStorageService extends Service {
    /** The storage notification's id. */
    public static final int[] NOTIFICATION_IDS = {36230413};
    /** The progress bars of the notification layouts. */
    public static final int[] primaryIds = {R.id.notification_sd_progress};
    /** The text views of the notification layouts. */
    public static final int[] secondaryIds = {R.id.notification_sd_text};
    /** Notification id and content request code, cancelled when the service stops. */
    public static final int[] idTable = {36230413, 36230411};

    public boolean released;
    public boolean destroyed;
    private final StorageHolder holder = new StorageHolder(this);

    public static void start(Context context) {
        try {
            context.startService(new Intent(context, AceStorageService.class));
        } catch (IllegalStateException e) {
            // Background start refused: the next start from the foreground brings it up.
        }
    }

    public static RemoteViews buildRemoteViews(Context context, StorageInfo info, int layoutRes, int[] textIds, int[] progressIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutRes);
        String text = Formatter.formatFileSize(context, info.used) + " / " + Formatter.formatFileSize(context, info.total);
        for (int id : textIds) {
            views.setTextViewText(id, text);
        }
        int percent = info.total > 0 ? (int) (info.used * 100 / info.total) : 0;
        for (int id : progressIds) {
            views.setProgressBar(id, 100, percent, false);
        }
        return views;
    }

    public static RemoteViews buildLegacyRemoteViews(Context context, StorageInfo info, int[] progressIds) {
        return buildRemoteViews(context, info, R.layout.notification_remoteviews_small, secondaryIds, progressIds);
    }

    public static void showNotification(Context context) {
        AppExecutors.execute(new TaskRunnable4(11, context, context.getSystemService("notification")));
    }

    public static void hideNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService("notification");
        if (manager != null) {
            manager.cancel(NOTIFICATION_IDS[0]);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StorageListenerRegistry.INSTANCE.listeners.add(this.holder);
        update(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        refreshStorage(false);
        return START_STICKY;
    }

    /** Reloads the storage figures and redraws the notification. */
    public void refreshStorage(boolean force) {
        if (force || !this.released) {
            showNotification(this);
        }
    }

    /** Loads the storage figures off the main thread; onStorageInfo receives them. */
    public void update(boolean force) {
        if (force || !this.destroyed) {
            new BackgroundTask2(this, 10).run();
        }
    }

    public void onStorageInfo(StorageInfo info) {
        AppExecutors.postToMain(() -> refreshNotification(info));
    }

    public void refreshNotification(StorageInfo info) {
        if (this.destroyed) {
            return;
        }
        new TaskRunner3(4, (Object) this, (Object) info, getSystemService("notification")).run();
    }

    @Override
    public void onDestroy() {
        this.released = true;
        this.destroyed = true;
        StorageListenerRegistry.INSTANCE.listeners.remove(this.holder);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
