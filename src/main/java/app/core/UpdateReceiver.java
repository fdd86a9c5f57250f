package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.Uri;

/**
 * Waits for Play services to be added again after an update: runs its callback once and unregisters.
 */
public final class UpdateReceiver extends BroadcastReceiver {
    private final Runnable callback;
    /** The context the receiver is registered on; null once unregistered. */
    public Context context;

    public UpdateReceiver(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        Uri data = intent.getData();
        if (data != null && "com.google.android.gms".equals(data.getSchemeSpecificPart())) {
            callback.run();
            unregister();
        }
    }

    public synchronized void unregister() {
        if (context != null) {
            context.unregisterReceiver(this);
        }
        context = null;
    }

    /** Whether an install session for the package is open (the package is being updated). */
    public static boolean isPackageUpdating(Context context, String packageName) {
        for (PackageInstaller.SessionInfo session : context.getPackageManager().getPackageInstaller().getAllSessions()) {
            if (packageName.equals(session.getAppPackageName())) {
                return true;
            }
        }
        return false;
    }
}
