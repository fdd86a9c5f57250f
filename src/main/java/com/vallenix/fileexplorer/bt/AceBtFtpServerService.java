/*
 * Keeps one ObexFtpServer running inside a BackgroundTask3 thread while this service is started.
 * Two things must hold first: a MainActivity instance must exist and the Bluetooth connect
 * permission must be granted. onStart creates the thread, or replaces one that has died, and stops
 * the service when either check fails. The failure path and onDestroy both close the server
 * payload and clear serverThread under the service's own monitor. onDestroy also resets the shared
 * BluetoothFtpManager's flags and timer.
 */
package com.vallenix.fileexplorer.bt;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.base.BaseService;

import java.util.Timer;

import app.core.BackgroundTask3;
import app.core.BluetoothFtpManager;
import app.core.ObexFtpServer;
import app.core.WindowUtils;

public class AceBtFtpServerService extends BaseService {

    /**
     * Thread hosting the server, with the ObexFtpServer as its payload; null when none runs.
     * Within this class it is read and written only inside synchronized (this).
     */
    public BackgroundTask3 serverThread;

    /**
     * The BLUETOOTH_CONNECT runtime permission exists only from API 31, so older versions always
     * count as granted.
     */
    public static boolean hasBluetoothPermission(ContextWrapper contextWrapper) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || WindowUtils.checkPermission(contextWrapper, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Binding is not offered; the service is driven only by start requests.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        synchronized (this) {
            BackgroundTask3 backgroundTask3 = serverThread;
            if (backgroundTask3 != null) {
                ((ObexFtpServer) backgroundTask3.payload).close();
                serverThread = null;
            }
        }
        // These manager fields are reset whether or not a server thread existed. The timer is
        // nulled only after cancel returns, so a swallowed IllegalStateException leaves the field
        // set.
        BluetoothFtpManager bluetoothFtpManager = BluetoothFtpManager.getInstance();
        bluetoothFtpManager.running = false;
        bluetoothFtpManager.starting = false;
        Timer timer = (Timer) bluetoothFtpManager.timer;
        if (timer != null) {
            try {
                timer.cancel();
                bluetoothFtpManager.timer = null;
            } catch (IllegalStateException unused) {
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onStart(Intent intent, int i) {
        super.onStart(intent, i);
        // Without a MainActivity instance, the service stops itself through the application
        // context and returns before touching serverThread.
        if (MainActivity.instance == null) {
            App.appContext.stopService(new Intent().setClassName(App.appContext, AceBtFtpServerService.class.getName()));
            return;
        }
        synchronized (this) {
            if (hasBluetoothPermission(this)) {
                // A finished thread can't be restarted, so its server is closed and the field
                // cleared, letting the check below build a fresh one. A live thread is kept, so
                // repeated starts don't add a second server.
                Thread thread = serverThread;
                if (thread != null && !thread.isAlive()) {
                    ((ObexFtpServer) serverThread.payload).close();
                    serverThread = null;
                }
                if (serverThread == null) {
                    BackgroundTask3 backgroundTask3 = new BackgroundTask3(this, new ObexFtpServer());
                    serverThread = backgroundTask3;
                    backgroundTask3.start();
                }
            } else {
                synchronized (this) {
                    BackgroundTask3 backgroundTask3 = serverThread;
                    if (backgroundTask3 != null) {
                        ((ObexFtpServer) backgroundTask3.payload).close();
                        serverThread = null;
                    }
                }
                stopSelf();
            }
        }
    }

    /**
     * On a foreground-service timeout the service stops itself, and onDestroy then closes the
     * server.
     */
    @Override
    public final void onTimeout(int i, int i2) {
        super.onTimeout(i, i2);
        stopSelf();
    }
}
