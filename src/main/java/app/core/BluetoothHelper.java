package app.core;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * State shared by the Bluetooth FTP server's start: whether a start asks through a dialog, and the
 * receiver that starts the server once Bluetooth has been switched on for a pending start.
 */
public final class BluetoothHelper {
    public static boolean useDialog;

    public static final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_ON && BluetoothFtpManager.pendingStart) {
                BluetoothFtpManager.pendingStart = false;
                BluetoothFtpManager.getInstance().startFtpService();
            }
        }
    };

    /** A fresh start: no discoverable period is running yet. */
    public static void prepareService(Context context) {
        BluetoothFtpManager.discoverable = false;
    }

    /** The server stops: the state receiver goes. */
    public static void cleanupService(Context context) {
        if (BluetoothFtpManager.receiverRegistered) {
            try {
                context.unregisterReceiver(stateReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            BluetoothFtpManager.receiverRegistered = false;
        }
    }
}
