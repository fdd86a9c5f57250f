package app.core;

/**
 * Kind 9: a network callback's availability change on the main thread (MultiModeNetworkCallback mode 5): the
 * connectivity monitor's state changes and its listener is told, (the first commit names it DefaultNetworkCallback in ServiceHolder).
 */
public final class NetworkRunnable implements Runnable {
    public final MultiModeNetworkCallback callback;
    public final boolean available;
    public final int kind;

    public NetworkRunnable(MultiModeNetworkCallback callback, boolean available, int kind) {
        this.callback = callback;
        this.available = available;
        this.kind = kind;
    }

    @Override
    public void run() {
        NetworkMonitor monitor = (NetworkMonitor) callback.target;
        boolean changed = monitor.connected != available;
        monitor.connected = available;
        if (changed && monitor.listener != null) {
            monitor.listener.onConnectivityChanged(available);
        }
    }
}
