package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** A proxy to a remote binder service: parcels start with the interface token, calls go one-way. */
public class ServiceProxy {
  public final IBinder remote;
  public final String descriptor;

  public ServiceProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  public Parcel obtainParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  /** Sends the parcel with the given transaction code without waiting for a reply, then recycles it. */
  public void transactOneway(Parcel parcel, int code) {
    try {
      remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    } finally {
      parcel.recycle();
    }
  }
}
