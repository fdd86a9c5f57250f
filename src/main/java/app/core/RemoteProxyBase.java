package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** A binder proxy whose requests start with the interface token and wait for the reply. */
public class RemoteProxyBase implements IInterface {
    public final IBinder remote;
    public final String token;
    public final int mode;

    public RemoteProxyBase(IBinder remote, String token, int mode) {
        this.remote = remote;
        this.token = token;
        this.mode = mode;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(token);
        return data;
    }

    /** Sends the request, rethrows what the remote side reported, and hands back the reply to read. */
    public Parcel transactAndReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
