package app.core;

import android.net.LinkProperties;
import android.net.Network;

import com.bumptech.glide.manager.ConnectivityMonitor;

import java.util.List;
import java.util.Map;

/** The default-network state: the callback registered for it, the manager supplier and who hears of changes. */
public final class NetworkMonitor {
    public Object networkCallback;
    public Object connectivityManager;
    public ConnectivityMonitor.ConnectivityListener listener;
    public volatile boolean connected;
    /** MultiModeNetworkCallback mode 6: the networks seen, with their link properties, guarded by lock. */
    public final Object lock = new Object();
    public Map<Network, LinkProperties> networkMap;
    public List<Network> networkList;
    public static final DebugLog LOG = new DebugLog();

    public static final class DebugLog {
        public void debug(String message) {
            android.util.Log.d("NetworkMonitor", message);
        }
    }

    public void onLinkChanged(Network network, LinkProperties linkProperties) {
        synchronized (lock) {
            if (networkMap == null || networkList == null) {
                return;
            }
            if (!networkList.contains(network)) {
                networkList.add(network);
            }
            networkMap.put(network, linkProperties);
        }
    }

    /** After networks were dropped: connected while any is left, and the listener hears of a change. */
    public void cleanup() {
        boolean now;
        synchronized (lock) {
            now = networkList != null && !networkList.isEmpty();
        }
        boolean changed = connected != now;
        connected = now;
        if (changed && listener != null) {
            listener.onConnectivityChanged(now);
        }
    }
}
