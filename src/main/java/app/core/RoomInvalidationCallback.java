/*
 * Binder interface that receives the names of invalidated tables through onInvalidation.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface RoomInvalidationCallback extends IInterface {

    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onInvalidation(String[] tables) throws RemoteException;
}
