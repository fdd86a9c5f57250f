package app.core;

import android.content.Context;

/**
 * The cast notification that DynamicHolder.updateNotification shows: cancel takes it away (its
 * helper is released, so a later update makes a new one); mode tells how it stands, 1 once its
 * close or disconnect control ended the cast.
 */
public final class CastNotifications {
    public static volatile int mode;

    public static void cancel(Context context) {
        Object helper = DynamicHolder.getInstance().tertiary;
        if (helper instanceof NotificationHelper) {
            ((NotificationHelper) helper).release();
        }
    }

    public static void setMode(int mode) {
        CastNotifications.mode = mode;
    }
}
