package app.core;

import android.net.ConnectivityManager;

/** The network state MultiModeNetworkCallback's mode 3 keeps up to date, and the manager it reads it from. */
public final class NetworkStateTracker {
    public final ConnectivityManager connectivityManager;
    public volatile NetworkState state;

    public NetworkStateTracker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public void updateState(NetworkState state) {
        this.state = state;
    }
}
