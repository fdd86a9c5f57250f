/*
 * Client-side binder proxy that sends four query calls to a remote service. Each call writes a
 * callback interface and its arguments into a fresh Parcel, then transacts with its own code (2,
 * 4, 7 or 8). It reads a strong binder from the reply and wraps it as an ObjectWrapper. The write
 * order in each method must match the order in which the remote side reads the arguments.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceQueryProxy extends BinderProxyBase {
    public ServiceQueryProxy(IBinder interfaceBinder, String interfaceName, int serviceType) {
        super(interfaceBinder, interfaceName, serviceType);
    }

    public final ObjectWrapper queryService(ObjectWrapperStub callback, String arg1, int arg2) throws RemoteException {
        final Parcel data = obtainData();
        ParcelHelper.writeInterface(data, callback);
        data.writeString(arg1);
        data.writeInt(arg2);
        // The reply is recycled once the binder has been read from it, so the parcel must not be
        // used afterwards.
        final Parcel reply = transact(data, 2);
        ObjectWrapper queryService = ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return queryService;
    }

    public final ObjectWrapper queryServiceByName(ObjectWrapperStub callback, String interfaceName, int methodCode) throws RemoteException {
        final Parcel data = obtainData();
        ParcelHelper.writeInterface(data, callback);
        data.writeString(interfaceName);
        data.writeInt(methodCode);
        final Parcel reply = transact(data, 4);
        ObjectWrapper queryServiceByName = ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return queryServiceByName;
    }

    public final ObjectWrapper queryServiceWithFlag(ObjectWrapperStub callback, String tag, boolean enableFlag, long requestId) throws RemoteException {
        final Parcel data = obtainData();
        ParcelHelper.writeInterface(data, callback);
        data.writeString(tag);
        // The boolean is sent as an int: 1 for true, 0 for false.
        data.writeInt(enableFlag ? 1 : 0);
        data.writeLong(requestId);
        final Parcel reply = transact(data, 7);
        ObjectWrapper queryServiceWithFlag = ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return queryServiceWithFlag;
    }

    public final ObjectWrapper queryServiceWithCallback(ObjectWrapperStub callback, String tag, int requestId, ObjectWrapperStub replyCallback) throws RemoteException {
        final Parcel data = obtainData();
        ParcelHelper.writeInterface(data, callback);
        data.writeString(tag);
        data.writeInt(requestId);
        // Two interfaces are written in this call, callback first and replyCallback last.
        ParcelHelper.writeInterface(data, replyCallback);
        final Parcel reply = transact(data, 8);
        ObjectWrapper queryServiceWithCallback = ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return queryServiceWithCallback;
    }
}
