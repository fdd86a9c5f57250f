/*
 * Client-side Binder proxy for opening file-service sessions. Each call takes a parcel from
 * obtainRequest and writes the callback binder, uuid, flags and session-info binder in that order.
 * It sends the parcel with a transaction code, 2 for createSession or 3 for openSession. It then
 * turns the strong binder in the reply into a RemoteObjectHandle.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class FileServiceProxy extends RemoteProxyBase {

    public FileServiceProxy(IBinder remote, String token, int mode) {
        super(remote, token, mode);
    }

    public final RemoteObjectHandle createSession(RemoteObjectStub callback, String uuid, int flags, RemoteObjectStub sessionInfo) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelWriter.writeBinder(parcel, callback);
        parcel.writeString(uuid);
        parcel.writeInt(flags);
        ParcelWriter.writeBinder(parcel, sessionInfo);
        // The receiving side reads fields in the order they were written, so the four writes above
        // must stay in this sequence.
        Parcel reply = transactAndReply(parcel, 2);
        RemoteObjectHandle result = RemoteObjectStub.asInterface(reply.readStrongBinder());
        // The binder is read out before the reply is recycled; reading after recycle would use a
        // returned parcel.
        reply.recycle();
        return result;
    }

    public final RemoteObjectHandle openSession(RemoteObjectStub callback, String uuid, int flags, RemoteObjectStub sessionInfo) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelWriter.writeBinder(parcel, callback);
        parcel.writeString(uuid);
        parcel.writeInt(flags);
        ParcelWriter.writeBinder(parcel, sessionInfo);
        // Same payload layout as createSession; only the transaction code, 3, differs.
        Parcel reply = transactAndReply(parcel, 3);
        RemoteObjectHandle result = RemoteObjectStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
