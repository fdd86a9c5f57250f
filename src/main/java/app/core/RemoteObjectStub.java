package app.core;

import android.os.Binder;
import android.os.IBinder;

/** A local object the file service calls back (a callback or session info), and the wrapper of a returned binder. */
public abstract class RemoteObjectStub extends Binder implements RemoteObjectHandle {

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static RemoteObjectHandle asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        if (binder instanceof RemoteObjectHandle) {
            return (RemoteObjectHandle) binder;
        }
        return () -> binder;
    }
}
