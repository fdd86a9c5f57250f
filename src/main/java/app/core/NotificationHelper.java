package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One notification of the app under its own id: the builder that describes it, shown again by
 * notifyUpdate while it is not released. from(context).createBuilder(channel) gives a builder on
 * a channel that exists.
 */
public final class NotificationHelper {
    /** The next free notification id. */
    public static final AtomicInteger nextId = new AtomicInteger(37220100);
    /** The ids of the notifications shown and not cancelled. */
    public static final HashSet activeIds = new HashSet();

    public final Context context;
    public final int id;
    public final NotificationCompat.Builder builder;
    public RemoteViews contentView;
    public boolean released;
    public boolean showing;

    public NotificationHelper(Context context, boolean silent) {
        this.context = context;
        this.id = nextId.getAndIncrement();
        this.builder = createBuilder("notification_others");
        this.builder.setSilent(silent);
    }

    public static NotificationHelper from(Context context) {
        return new NotificationHelper(context, false);
    }

    /** A builder on the channel, which is made on the first use. */
    public final NotificationCompat.Builder createBuilder(String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW));
            }
        }
        return new NotificationCompat.Builder(context, channelId);
    }

    /** Whether the user lets the app show notifications. */
    public final boolean areEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public final void setOngoing(boolean ongoing) {
        builder.setOngoing(ongoing);
    }

    public final void setSmallIcon(int icon) {
        builder.setSmallIcon(icon);
    }

    /** Tapping opens the activity of the intent (or sends it as a broadcast). */
    public final void setContentIntent(Intent intent, boolean activity) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        builder.setContentIntent(activity ? PendingIntent.getActivity(context, id, intent, flags) : PendingIntent.getBroadcast(context, id, intent, flags));
    }

    /** Shows the notification as the builder now describes it. */
    public final void notifyUpdate() {
        if (released) {
            return;
        }
        if (contentView != null) {
            builder.setCustomContentView(contentView);
        }
        try {
            NotificationManagerCompat.from(context).notify(id, builder.build());
            showing = true;
            synchronized (activeIds) {
                activeIds.add(id);
            }
        } catch (SecurityException e) {
            // Notifications are not allowed.
        }
    }

    /** Takes the notification away for good. */
    public final void release() {
        released = true;
        showing = false;
        NotificationManagerCompat.from(context).cancel(id);
        synchronized (activeIds) {
            activeIds.remove(id);
        }
    }

    /** A one-off notification with title and text that opens intent when tapped (nothing when null). */
    public static void show(Context context, String title, String text, Intent intent) {
        NotificationHelper helper = new NotificationHelper(context, false);
        helper.builder.setSmallIcon(android.R.drawable.stat_notify_more).setContentTitle(title).setContentText(text).setAutoCancel(true);
        if (intent != null) {
            helper.setContentIntent(intent, true);
        }
        helper.notifyUpdate();
    }
}
