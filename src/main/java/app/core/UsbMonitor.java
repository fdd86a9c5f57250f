package app.core;

import android.content.Intent;

import com.vallenix.fileexplorer.MainActivity;

/**
 * Watches USB attach and detach broadcasts for the main screen and hands them to its callback.
 * pending is set when the screen was started by a USB attach; active while a USB storage shows.
 */
public final class UsbMonitor {
    public final MainActivity activity;
    public final UsbBroadcastReceiver receiver;
    public TaggedDelegate callback;
    public boolean pending;
    public boolean active;

    public UsbMonitor(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.receiver = new UsbBroadcastReceiver(this);
        String action = intent == null ? null : intent.getAction();
        this.pending = "android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(action)
                || "android.hardware.usb.action.USB_ACCESSORY_ATTACHED".equals(action);
        this.active = pending;
    }
}
