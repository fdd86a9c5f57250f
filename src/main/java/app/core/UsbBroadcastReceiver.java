package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives USB attach and detach broadcasts for a UsbMonitor. */
public final class UsbBroadcastReceiver extends BroadcastReceiver {
    public final UsbMonitor monitor;

    public UsbBroadcastReceiver(UsbMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.endsWith("_DETACHED")) {
            monitor.active = false;
            monitor.pending = false;
        } else {
            monitor.active = true;
        }
        if (monitor.callback != null) {
            monitor.callback.handleUsbEvent(context, intent);
        }
    }
}
