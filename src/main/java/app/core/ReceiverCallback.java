package app.core;

import android.app.Dialog;
import android.os.Handler;

/**
 * Runs when a watched package is added; kind 25 ends the wait for a Play services update: the
 * failure is cleared, the connections retry (message 3) and the progress dialog closes.
 */
public final class ReceiverCallback implements Runnable {
    private final int kind;
    private final Object owner;
    private final Object dialog;

    public ReceiverCallback(int kind, Object owner, Object dialog) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (kind == 25) {
            ResolutionLifecycleCallback callback = (ResolutionLifecycleCallback) ((AlbumArtLoader) owner).target;
            callback.failedConnection.set(null);
            Handler handler = callback.apiManager.handler;
            handler.sendMessage(handler.obtainMessage(3));
            if (((Dialog) dialog).isShowing()) {
                ((Dialog) dialog).dismiss();
            }
        }
    }
}
