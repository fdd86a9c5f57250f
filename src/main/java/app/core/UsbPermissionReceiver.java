package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import caldevia.UsbDeviceManager;

/** Hears the answer to a device's USB access request and hands it to the device's permission callback once. */
public final class UsbPermissionReceiver extends BroadcastReceiver {
    public final UsbDeviceManager.Device device;
    public final int kind;

    public UsbPermissionReceiver(UsbDeviceManager.Device device, int kind) {
        this.device = device;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!UsbDeviceManager.USB_PERMISSION.equals(intent.getAction())) {
            return;
        }
        synchronized (device) {
            if (device.receiver == this) {
                device.app.unregisterReceiver(this);
                device.receiver = null;
            }
        }
        if (device.permissionCallback != null) {
            device.permissionCallback.onResult(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
        }
    }
}
