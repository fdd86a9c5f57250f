/*
 * Broadcast receiver for the cast notification's control actions. It seeks back or forward by 30
 * seconds, toggles play and pause, and closes or disconnects the cast. It acts on
 * playbackController, which the notification service assigns before registering it. Any exception
 * is printed instead of escaping onReceive.
 */
package com.vallenix.fileexplorer.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.cast.framework.CastSession;

import app.core.CastController;
import app.core.CastNotifications;
import app.core.DynamicHolder;
import app.core.ManagerHub;
import app.core.PlayerManager;

public class ChromeCastPlayerNotificationHelper$ChromeCastEventReceiver extends BroadcastReceiver {
    public PlayerManager playbackController;

    @Override
    public final void onReceive(Context context, Intent intent) {
        PlayerManager controller = this.playbackController;
        // The shared holder is refreshed before any branch reads tertiary or refreshes the
        // notification.
        DynamicHolder.instance = DynamicHolder.getInstance();

        try {
            String action = intent.getAction();
            String cc = "com.vallenix.action.chromecast.control.preview";
            if (action.equals(cc)) {
                // 30L*1000 is 30000 ms. From position 45000 this seeks to 15000, while the next
                // action from 45000 seeks to 75000.
                controller.seekTo(controller.getPosition() - 30L*1000);
            } else {
                cc =  "com.vallenix.action.chromecast.control.next";
                if (action.equals(cc)) {
                    controller.seekTo(controller.getPosition() + 30L*1000);
                } else {
                    cc =  "com.vallenix.action.chromecast.control.close";
                    if (action.equals(cc)) {
                        // Close acts only when tertiary is set, whereas disconnect further down
                        // acts unconditionally. Neither of them refreshes the notification.
                        if (DynamicHolder.instance.tertiary != null) {
                            CastNotifications.cancel(context);
                            CastNotifications.setMode(1);
                            CastController.stopCurrent();
                        }
                        return;
                    }

                    cc =  "com.vallenix.action.chromecast.control.play";
                    if (action.equals(cc)) {
                        // State 2 pauses. Any other state resumes or reloads, but only when a
                        // connected session has media info.
                        if (controller.getPlaybackState() == 2) {
                            controller.pause();
                        } else {
                            CastSession session = controller.castSession;
                            ManagerHub media = null;
                            if (session != null && session.isConnected()) {
                                media = controller.mediaInfo;
                            }

                            if (media == null) {
                                return;
                            }

                            // States 0 and 1 reload the media from position 0, passing its third
                            // value as the string argument; other states resume.
                            if (controller.getPlaybackState() != 1 && controller.getPlaybackState() != 0) {
                                controller.resume();
                            } else {
                                controller.load((String) media.third, controller.castSession, 0);
                            }
                        }

                        // Only the play toggle reaches this refresh, and the early return for
                        // missing media skips it.
                        DynamicHolder.instance.updateNotification();
                    } else {
                        cc =  "com.vallenix.action.chromecast.control.disconnect";
                        if (action.equals(cc)) {
                            CastNotifications.cancel(context);
                            CastNotifications.setMode(1);
                            CastController.stopCurrent();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
