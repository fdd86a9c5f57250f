package app.core;

import android.net.ConnectivityManager;
import android.net.Network;

/** Tells the ad SDK's network monitor whether the default network is up. */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final Object monitor;
    public final int kind;
    public volatile boolean connected;

    public NetworkChangeCallback(Object monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        this.connected = true;
    }

    @Override
    public void onLost(Network network) {
        this.connected = false;
    }
}
