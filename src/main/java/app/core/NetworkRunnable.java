package app.core;

/**
 * Kind 9: a default-network change posted to the main thread by MultiModeNetworkCallback's mode 5.
 * The callback's NetworkMonitor takes the new state, and its listener hears of it when it changed.
 */
public final class NetworkRunnable implements Runnable {
    public final Object target;
    public final boolean connected;
    public final int kind;

    public NetworkRunnable(Object target, boolean connected, int kind) {
        this.target = target;
        this.connected = connected;
        this.kind = kind;
    }

    @Override
    public void run() {
        NetworkMonitor monitor = (NetworkMonitor) ((MultiModeNetworkCallback) this.target).target;
        boolean changed = monitor.connected != this.connected;
        monitor.connected = this.connected;
        if (changed && monitor.listener != null) {
            monitor.listener.onConnectivityChanged(this.connected);
        }
    }
}
