package app.core;

import com.bumptech.glide.manager.ConnectivityMonitor;

/** The default-network state: the callback registered for it, the manager supplier and who hears of changes. */
public final class NetworkMonitor {
    public Object networkCallback;
    public Object connectivityManager;
    public ConnectivityMonitor.ConnectivityListener listener;
    public volatile boolean connected;
}
