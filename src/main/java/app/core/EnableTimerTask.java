package app.core;

/** Turns the Bluetooth server's discoverable state on and asks the system for it. */
public final class EnableTimerTask implements Runnable {
    public final BluetoothFtpManager manager;
    public final boolean state;
    public final boolean enable;

    public EnableTimerTask(BluetoothFtpManager manager, boolean state, boolean enable) {
        this.manager = manager;
        this.state = state;
        this.enable = enable;
    }

    @Override
    public void run() {
        BluetoothFtpManager.discoverable = true;
        manager.requestDiscoverable(false);
    }
}
