package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CopyOnWriteArrayList;

/** Binds the service the intent names; its callback hears the binder, its manager's listeners the connection. */
public final class ServiceConnectorImpl implements ServiceConnector, ServiceConnection {
    public static final class Manager {
        public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    }

    public final Context context;
    public final Intent intent;
    public final Manager manager = new Manager();
    public ConnectorCallback callback;
    public IBinder binder;
    public boolean bound;

    public ServiceConnectorImpl(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public synchronized void connect() {
        if (!bound) {
            bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public synchronized void disconnect() {
        if (bound) {
            context.unbindService(this);
            bound = false;
            binder = null;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = service;
        if (callback != null) {
            callback.onConnected(service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
        if (callback != null) {
            callback.onConnected(null);
        }
    }
}
