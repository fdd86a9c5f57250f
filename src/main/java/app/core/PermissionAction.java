package app.core;

/** What a finished Bluetooth start task does next: kind 1 makes the device discoverable. */
public final class PermissionAction implements Runnable {
    public final int kind;

    public PermissionAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            BluetoothFtpManager.getInstance().requestDiscoverable(true);
        }
    }
}
