package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import caldevia.UsbDeviceManager;

/** Receives USB attach and detach broadcasts, and the app's own mount results, for a UsbMonitor. */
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
        // An attached device is mounted by the app's own readers; the mount's progress and result come back here.
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            AppExecutors.execute(() -> UsbDeviceManager.mount(intent));
        }
        if (monitor.callback != null) {
            monitor.callback.handleUsbEvent(context, intent);
        }
    }
}
