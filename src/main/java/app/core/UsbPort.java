package app.core;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

/**
 * An opened USB device's two bulk endpoints and their connection (ValueHolder's transfer/send calls
 * run under lock). Once removed, or with no connection, every transfer fails with "Device is
 * removed".
 */
public final class UsbPort {
    public final Object lock = new Object();
    public boolean removed;
    public UsbDeviceConnection connection;
    public UsbEndpoint firstEndpoint;
    public UsbEndpoint secondEndpoint;

    public UsbPort(UsbDeviceConnection connection, UsbEndpoint firstEndpoint, UsbEndpoint secondEndpoint) {
        this.connection = connection;
        this.firstEndpoint = firstEndpoint;
        this.secondEndpoint = secondEndpoint;
    }

    /** The device was detached: later transfers fail and the connection is closed. */
    public void remove() {
        synchronized (lock) {
            removed = true;
            if (connection != null) {
                connection.close();
                connection = null;
            }
        }
    }
}
