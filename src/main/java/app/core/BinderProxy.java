package app.core;

import android.os.IBinder;
import android.os.IInterface;

/** A proxy over a remote binder (BinderWrapper2's base). */
public class BinderProxy implements IInterface {
    public final IBinder remote;

    public BinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
