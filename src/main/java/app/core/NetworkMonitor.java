package app.core;

import com.bumptech.glide.manager.ConnectivityMonitor;

/** The default-network state: the callback registered for it, the manager supplier and who hears of changes. */
public final class NetworkMonitor {
    public Object networkCallback;
    public Object connectivityManager;
    public ConnectivityMonitor.ConnectivityListener listener;
    public volatile boolean connected;
    /** MultiModeNetworkCallback's mode 6: the networks seen, in step with their link properties, guarded by lock. */
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger("NetworkMonitor");
    public final Object lock = new Object();
    public java.util.Map networkMap = new java.util.HashMap();
    public java.util.List networkList = new java.util.ArrayList();

    /** A network's link changed: it is listed (once) with its new properties. */
    public void onLinkChanged(android.net.Network network, android.net.LinkProperties properties) {
        synchronized (lock) {
            if (!networkList.contains(network)) networkList.add(network);
            networkMap.put(network, properties);
        }
        cleanup();
    }

    /** After the networks changed: connected follows whether any is left, and the listener hears of a change. */
    public void cleanup() {
        boolean now;
        synchronized (lock) {
            now = !networkList.isEmpty();
        }
        boolean changed = connected != now;
        connected = now;
        if (changed && listener != null) listener.onConnectivityChanged(now);
    }
}
