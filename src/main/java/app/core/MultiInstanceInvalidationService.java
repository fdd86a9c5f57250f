/*
 * Binder interface through which clients register an invalidation callback for an endpoint and get
 * back an int client id. Clients unregister with that id and broadcast invalidated table names.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationService extends IInterface {
    /**
     * Replacing '$' with '.' gives the descriptor androidx.room.IMultiInstanceInvalidationService.
     */
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

    void broadcastInvalidation(int clientId, String[] tables) throws RemoteException;

    int register(androidx.room.IMultiInstanceInvalidationCallback callback, String endpoint) throws RemoteException;

    void unregister(androidx.room.IMultiInstanceInvalidationCallback callback, int clientId) throws RemoteException;
}
