package app.core;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

/** Default network up or lost: the monitor's state changes and its listener is told, on the main thread. */
public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;
    public final int kind;

    public DefaultNetworkCallback(NetworkMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        post(true);
    }

    @Override
    public void onLost(Network network) {
        post(false);
    }

    private void post(boolean connected) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean changed = this.monitor.connected != connected;
            this.monitor.connected = connected;
            if (changed && this.monitor.listener != null) {
                this.monitor.listener.onConnectivityChanged(connected);
            }
        });
    }
}
