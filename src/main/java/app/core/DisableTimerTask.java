package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/** Turns the discoverable state off, unless the shared flag was already cleared by the delayed runnable. */
public final class DisableTimerTask implements Runnable {
    public final BluetoothFtpManager manager;
    public final AtomicBoolean flag;
    public final boolean state;
    public final boolean enable;

    public DisableTimerTask(BluetoothFtpManager manager, AtomicBoolean flag, boolean state, boolean enable) {
        this.manager = manager;
        this.flag = flag;
        this.state = state;
        this.enable = enable;
    }

    @Override
    public void run() {
        if (flag.getAndSet(false)) {
            BluetoothFtpManager.discoverable = false;
        }
    }
}
