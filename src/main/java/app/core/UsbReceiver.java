package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The USB attach/detach receiver of a ConnectionSpec (tlsMode 5): each broadcast goes to the
 * spec's dispatchIntent, which hands it to its TaggedDelegate on the main thread.
 */
public final class UsbReceiver extends BroadcastReceiver {
    public final ConnectionSpec spec;
    public final int kind;

    public UsbReceiver(ConnectionSpec spec, int kind) {
        this.spec = spec;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        spec.dispatchIntent(context, null, intent);
    }
}
