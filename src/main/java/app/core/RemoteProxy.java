package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface that forwards each request through the wrapped binder.
 */
public final class RemoteProxy implements RemoteInterface, IInterface {
  public final IBinder binder;

  public RemoteProxy(IBinder binder) {
    this.binder = binder;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  // A request parcel headed with the remote interface's token
  public final Parcel obtainData() {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken(binder.getInterfaceDescriptor());
    } catch (RemoteException e) {
      // A dead binder: the transact that follows reports it.
    }
    return data;
  }

  // Sends the request and returns the reply; the request parcel is always recycled
  public final Parcel transact(Parcel data, int code) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, data, reply, 0);
      reply.readException();
    } catch (RuntimeException | RemoteException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
    return reply;
  }
}
