package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Hears network changes (kind 5: the pending network task of DynamicHolder kind 12): once a
 * network is connected, the task that waited for it starts.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final DynamicHolder holder;
    public final int kind;

    public ConnectivityReceiver(DynamicHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            holder.dispatchPendingTask();
        }
    }
}
