package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears that the device's address changed (kind 6: the FTP panel) and has the panel show the
 * server's state again.
 */
public final class AddressReceiver extends BroadcastReceiver {
    public final FtpServerFragment fragment;
    public final int kind;

    public AddressReceiver(FtpServerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.startServer();
    }
}
