package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * A bound service and the views that show it: service is the local service once connected,
 * editText the field its text goes to; release unbinds.
 */
public final class BindingHolder implements ServiceConnection {
    public Object service;
    public Object editText;
    public boolean bound;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = binder;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    public void release(Context context) {
        if (bound) {
            bound = false;
            try {
                context.unbindService(this);
            } catch (IllegalArgumentException ignored) {
            }
        }
        service = null;
    }
}
