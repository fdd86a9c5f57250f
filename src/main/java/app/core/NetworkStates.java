package app.core;

import android.net.ConnectivityManager;

import androidx.work.impl.constraints.trackers.NetworkStateTrackerKt;

/** The active network's state as MultiModeNetworkCallback's mode 3 reads it, through WorkManager's own reading. */
public final class NetworkStates {
    public static final int MARKER = 0;

    public static NetworkState current(ConnectivityManager connectivityManager) {
        androidx.work.impl.constraints.NetworkState state = NetworkStateTrackerKt.getActiveNetworkState(connectivityManager, false);
        return new NetworkState(state.isConnected(), state.isValidated(), state.isMetered(), state.isNotRoaming());
    }
}
