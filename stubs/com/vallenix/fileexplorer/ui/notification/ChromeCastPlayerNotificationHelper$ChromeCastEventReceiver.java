// Stand-in for the Cast notification's control receiver (no Cast device is reachable here): the notification's
// close/disconnect/next/play/previous actions go to the Cast manager, which never has a session here.
package com.vallenix.fileexplorer.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.CastController;
import app.core.PlayerManager;

public final class ChromeCastPlayerNotificationHelper$ChromeCastEventReceiver extends BroadcastReceiver {

    public PlayerManager playbackController;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.vallenix.action.chromecast.control.close".equals(action) || "com.vallenix.action.chromecast.control.disconnect".equals(action)) {
            CastController.stopCurrent();
        }
    }
}
