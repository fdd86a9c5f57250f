package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * The Bluetooth FTP server's start task (kind 0), shown behind a PermissionDialog: it starts the
 * server service on the main thread, then runs its follow-up action (PermissionAction).
 */
public final class PermissionTask extends FileTask {
    public final int kind;
    public String title;
    public Runnable action;

    public PermissionTask(int kind) {
        this.kind = kind;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAction(Runnable action) {
        this.action = action;
    }

    @Override
    protected int doWork() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isAborted()) {
                return;
            }
            BluetoothFtpManager.getInstance().startFtpService();
            if (action != null) {
                action.run();
            }
        });
        return 0;
    }
}
