package app.core;

import android.os.RemoteException;

/** A delivery to a controller's callback, numbered by the request's sequence. */
public interface RemoteDelivery {
    void dispatch(SessionControllerCallback listener, int sequence) throws RemoteException;
}
