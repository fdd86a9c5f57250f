/*
 * Calls a remote Binder service through hand-written parcels under the token
 * "com.iadb.server.IIadbBinderService". Each method obtains a data and a reply Parcel, writes the
 * token and any arguments, and transacts on remote with a fixed code. It then lets readException
 * rethrow a failure sent back by the service, reads the result, and recycles both parcels in
 * finally. remote must be assigned before any call, since every method dereferences it.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Binder代理
public final class IadbBinderProxy implements IIadbBinderService {
    public IBinder remote;

    /**
     * Transaction 12. The receiver must read the token, the callback, the int 1 and the bundle's
     * fields in this order; the 1 is the non-null marker that AIDL-style code writes before a
     * parcelable. A null bundle fails at writeToParcel.
     */
    public final int sendCommand(IadbCallback callback, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.iadb.server.IIadbBinderService");
            data.writeStrongBinder(callback);
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            if (!this.remote.transact(12, data, reply, 0)) {
                int state = IadbBinderStub.state;
            }
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final boolean isEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.iadb.server.IIadbBinderService");
            if (!this.remote.transact(16, data, reply, 0)) {
                int state = IadbBinderStub.state;
            }
            reply.readException();
            // 0 maps to false; any other value, 1 or -1 alike, maps to true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final void disconnect() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.iadb.server.IIadbBinderService");
            data.writeInt(1);
            if (!this.remote.transact(15, data, reply, 0)) {
                int state = IadbBinderStub.state;
            }
            // Nothing is read after this, but the call still turns a service-side failure into an
            // exception for the caller.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean isRunning() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.iadb.server.IIadbBinderService");
            if (!this.remote.transact(17, data, reply, 0)) {
                int state = IadbBinderStub.state;
            }
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
