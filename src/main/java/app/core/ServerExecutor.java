package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vallenix.fileexplorer.ftpremote.RemoteFtpService;

/**
 * One use of the FTP service: execute starts and binds RemoteFtpService, then runs the task on
 * the main thread once service is set (onConnected); the task calls release when it is done.
 */
public final class ServerExecutor implements ServiceConnection {

    public RemoteFtpService service;
    private ServerConnectedCallback task;
    private boolean bound;

    public static ServerExecutor acquire() {
        return new ServerExecutor();
    }

    public final void execute(Context context, ServerConnectedCallback task) {
        this.task = task;
        Context app = context.getApplicationContext();
        Intent intent = new Intent(app, RemoteFtpService.class);
        app.startService(intent);
        bound = app.bindService(intent, this, Context.BIND_AUTO_CREATE);
        if (!bound) {
            throw new IllegalStateException("cannot bind the FTP service");
        }
    }

    /** Unbinds; the service goes on running until it is stopped. */
    public final void release(Context context) {
        if (bound) {
            bound = false;
            context.getApplicationContext().unbindService(this);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.service = ((FtpServiceBinder) binder).service;
        ServerConnectedCallback pending = this.task;
        this.task = null;
        if (pending != null) {
            pending.onConnected();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.service = null;
    }
}
