/*
 * Foreground service that shows notifications for running tasks. Callers post, update and cancel
 * notifications by id. activeIds records the live ids, and foregroundId names the one attached to
 * the foreground slot. A generic placeholder notification holds the slot when no task notification
 * does. When the last id goes or the service turns idle, foreground state is dropped and a
 * BackgroundTask2 is posted to run after 5000 ms; a new post, bind or teardown removes it first.
 * onCreate must run before the other methods, since it creates the handler and notification
 * manager, and it also registers the cast control receiver.
 */
package com.vallenix.fileexplorer.ui.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.base.BaseService;
import com.caldevia.file.manager.R;

import java.util.HashSet;
import java.util.List;

import app.core.BackgroundTask2;
import app.core.CastController;
import app.core.DefaultLanguages;
import app.core.NotificationBinder;
import app.core.PlayerManager;
import app.core.WindowUtils;

public class AceNotificationBindService extends BaseService {
    /**
     * Null until onCreate; every use checks it for null first.
     */
    public NotificationManager notificationManager;
    public final NotificationBinder binder = new NotificationBinder(this);
    /**
     * Guards onCreate so the cast receiver is registered at most once per instance. It is set only
     * after registration succeeds.
     */
    public boolean receiverRegistered = false;
    /**
     * Kept so that onDestroy can unregister the same receiver instance.
     */
    public ChromeCastPlayerNotificationHelper$ChromeCastEventReceiver castReceiver = null;

    // Id of the generic sync notification that holds the foreground slot until a task notification takes over.
    private static final int FOREGROUND_NOTIFICATION_ID = 16146277;
    /**
     * Ids of the task notifications currently posted. Every read and write of this set happens
     * inside a synchronized block on the set itself.
     */
    public final HashSet<Integer> activeIds = new HashSet<>();
    /**
     * True once the placeholder has been attempted, even when startForeground threw. Bind and
     * start commands therefore do not retry it until a teardown resets the flag.
     */
    public boolean foregroundShown = false;
    /**
     * 0 means nothing holds the foreground slot, and FOREGROUND_NOTIFICATION_ID means the
     * placeholder holds it. Any other value is a task id.
     */
    public int foregroundId = 0;
    public Handler handler;
    /**
     * The delayed task posted on handler once the service goes idle; null when none is pending.
     */
    public BackgroundTask2 stopTask = null;

    /**
     * Removes the pending delayed task, so a post, bind or teardown within the 5000 ms window
     * keeps it from running.
     */
    public final void cancelStopTask() {
        if (stopTask != null) {
            handler.removeCallbacks(stopTask);
            stopTask = null;
        }
    }

    /**
     * Builds the placeholder notification: silent, ongoing and at minimum priority. Its title is
     * resolved through the localized context instead of the application context that backs the
     * builder.
     */
    public final Notification buildNotification() {
        List languages = DefaultLanguages.languages;
        final Context c = WindowUtils.localizedContext(this);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.instance, "notification_file");

        builder.setSmallIcon(R.drawable.ic_baseline_sync_24);
        builder.setContentTitle(c.getString(R.string.d8));
        builder.setContentText("");
        builder.setPriority(Notification.PRIORITY_MIN);
        builder.setOngoing(true);
        builder.setSilent(true);

        return builder.build();
    }

    /**
     * Records the id, then either moves this notification into the foreground slot or posts it
     * normally. For example, with the placeholder in the slot, posting id 5 calls
     * startForeground(5) and cancels the placeholder. Posting id 6 next finds foregroundId 5 and
     * only calls notify(6). Posting an id already in the set leaves the set unchanged and re-posts
     * the notification the same way.
     */
    public final void postNotification(final Notification notification, int notificationId) {
        cancelStopTask();
        synchronized (activeIds) {
            activeIds.add(notificationId);
            if (foregroundId == FOREGROUND_NOTIFICATION_ID || foregroundId == 0) {
                foregroundId = notificationId;
                // foregroundId is assigned before startForeground runs, so it names this id even
                // if that call throws.
                try {
                    startForeground(notificationId, notification);
                    if (notificationManager != null) {
                        notificationManager.cancel(FOREGROUND_NOTIFICATION_ID);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (notificationManager != null) {
                        notificationManager.notify(notificationId, notification);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Puts the placeholder in the foreground slot at most once, until a teardown resets
     * foregroundShown.
     */
    public final void startForegroundNotification() {
        if (foregroundShown)
            return;
        try {
            startForeground(FOREGROUND_NOTIFICATION_ID, buildNotification());
            foregroundId = FOREGROUND_NOTIFICATION_ID;
            foregroundShown = true;
        } catch (Exception e) {
            e.printStackTrace();
            foregroundShown = true;
        }
    }

    /**
     * Unconditional teardown: it drops foreground state and every tracked id, whatever is still
     * active, cancels the placeholder, and then calls stopSelf.
     */
    public final void stopForegroundAndService() {
        cancelStopTask();
        try {
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        foregroundId = 0;
        foregroundShown = false;
        synchronized (activeIds) {
            activeIds.clear();
        }
        try {
            if (notificationManager != null) {
                notificationManager.cancel(FOREGROUND_NOTIFICATION_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopSelf();
    }

    /**
     * Ids not in activeIds are ignored, so a second cancel of the same id has no effect. Otherwise
     * one of three cases applies: this was the last id, it held the foreground slot while others
     * remain, or it is any other id.
     */
    public final void cancelNotificationById(int notificationId) {
        synchronized (activeIds) {
            if (activeIds.remove(notificationId)) {
                // Last task gone: foreground is dropped, both this notification and the
                // placeholder are cancelled, and the delayed task is rescheduled for 5000 ms.
                if (activeIds.isEmpty()) {
                    try {
                        stopForeground(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    foregroundId = 0;
                    foregroundShown = false;
                    try {
                        if (notificationManager != null) {
                            notificationManager.cancel(notificationId);
                            notificationManager.cancel(FOREGROUND_NOTIFICATION_ID);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cancelStopTask();
                    stopTask = new BackgroundTask2(this, 7);
                    handler.postDelayed(stopTask, 5000);
                } else {
                    // Example: ids {5, 6} with 5 in the slot. Cancelling 5 puts the placeholder
                    // back in the slot before notification 5 is cancelled, and a later update for
                    // 6 then moves 6 into the slot through updateNotification.
                    if (notificationId == foregroundId) {
                        try {
                            startForeground(FOREGROUND_NOTIFICATION_ID, buildNotification());
                            foregroundId = FOREGROUND_NOTIFICATION_ID;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (notificationManager != null) {
                                notificationManager.cancel(notificationId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            if (notificationManager != null) {
                                notificationManager.cancel(notificationId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Performs the same teardown as the last-id case of cancelNotificationById, but only when no
     * ids are tracked; otherwise it does nothing.
     */
    public final void scheduleStopIfIdle() {
        synchronized (activeIds) {
            if (activeIds.isEmpty()) {
                try {
                    stopForeground(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                foregroundId = 0;
                foregroundShown = false;

                try {
                    if (notificationManager != null) {
                        notificationManager.cancel(FOREGROUND_NOTIFICATION_ID);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cancelStopTask();
                stopTask = new BackgroundTask2(this, 7);
                handler.postDelayed(stopTask, 5000);
            }
        }
    }

    /**
     * Ids not in activeIds are dropped, so an update that arrives after its cancel shows nothing.
     * When the placeholder holds the slot, the updated notification takes it over; otherwise it is
     * re-posted under its own id.
     */
    public final void updateNotification(final Notification notification, int notificationId) {
        synchronized (activeIds) {
            if (activeIds.contains(notificationId)) {
                if (foregroundId == FOREGROUND_NOTIFICATION_ID) {
                    foregroundId = notificationId;
                    try {
                        startForeground(notificationId, notification);
                        if (notificationManager != null) {
                            notificationManager.cancel(FOREGROUND_NOTIFICATION_ID);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (notificationManager != null) {
                            notificationManager.notify(notificationId, notification);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Binding removes any pending delayed task and makes sure the placeholder is in the foreground
     * before the binder is returned.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        cancelStopTask();
        if (!foregroundShown) {
            startForegroundNotification();
        }
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The handler is bound to the main looper, so the delayed task runs on the main thread.
        handler = new Handler(Looper.getMainLooper());
        try {
            if (receiverRegistered)
                return;
            // The receiver drives the PlayerManager instance, which is assigned before
            // registration so the first broadcast already has a controller.
            ChromeCastPlayerNotificationHelper$ChromeCastEventReceiver receiver = new ChromeCastPlayerNotificationHelper$ChromeCastEventReceiver();
            receiver.playbackController = PlayerManager.getInstance();
            castReceiver = receiver;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.vallenix.action.chromecast.control.close");
            intentFilter.addAction("com.vallenix.action.chromecast.control.disconnect");
            intentFilter.addAction("com.vallenix.action.chromecast.control.next");
            intentFilter.addAction("com.vallenix.action.chromecast.control.play");
            intentFilter.addAction("com.vallenix.action.chromecast.control.preview");
            // Newer Android versions require the exported flag when a receiver is registered at
            // runtime. With NOT_EXPORTED, only broadcasts from this app and the system arrive
            // here.
            WindowUtils.registerReceiver(this, castReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the pending delayed task and unregisters the cast receiver; a failed unregister is
     * printed and ignored.
     */
    @Override
    public final void onDestroy() {
        cancelStopTask();
        try {
            if (castReceiver != null)
                unregisterReceiver(castReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after killing it, unless
        // start intents are still pending.
        if (!foregroundShown) {
            startForegroundNotification();
        }
        return START_NOT_STICKY;
    }

    /**
     * The system calls this when a time-limited foreground service uses up its allowance. The
     * service tears itself down and stops the current cast before the base call.
     */
    @Override
    public final void onTimeout(int startId) {
        stopForegroundAndService();
        CastController.stopCurrent();
        super.onTimeout(startId);
    }

    /**
     * Same handling for the overload that also reports the foreground service type.
     */
    @Override
    public final void onTimeout(int startId, int fgsType) {
        stopForegroundAndService();
        CastController.stopCurrent();
        super.onTimeout(startId, fgsType);
    }
}
