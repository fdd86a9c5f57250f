/*
 * Runnable that registers the controller's player receiver for AUDIO_BECOMING_NOISY broadcasts
 * when action is 0, and unregisters it for any other action.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverRegistrar implements Runnable {
    public final int action;
    public final TabPagerController source;

    public ReceiverRegistrar(TabPagerController controller, int action) {
        this.action = action;
        this.source = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        TabPagerController controller = this.source;
        switch (action) {
            case 0:
                ((Context) controller.context).registerReceiver((PlayerReceiver) controller.receiver, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"));
                return;
            default:
                ((Context) controller.context).unregisterReceiver((PlayerReceiver) controller.receiver);
                return;
        }
    }
}
