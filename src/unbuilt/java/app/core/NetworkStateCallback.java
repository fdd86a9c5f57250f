/*
 * Shares one default-network callback among many constraint listeners, each paired with a
 * NetworkRequest in an insertion-ordered map guarded by a single lock. register adds a listener,
 * registers the shared callback with the system on the first listener, and reports the current
 * state at once. Later capability changes re-test every request and report satisfied or
 * unsatisfied. A lost network reports unsatisfied to all listeners.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    /**
     * Most recent capabilities seen, or null after onLost. hasCapabilities tells register whether
     * to use this cache instead of querying.
     */
    public static NetworkCapabilities lastCapabilities;
    public static boolean hasCapabilities;

    public static final NetworkStateCallback INSTANCE = new NetworkStateCallback();
    public static final Object lock = new Object();
    /**
     * Keyed by listener. Putting a listener again replaces its request but keeps its place in
     * iteration order.
     */
    public static final LinkedHashMap callbacks = new LinkedHashMap();

    public static final TaskHandle register(ConnectivityManager connectivityManager, NetworkRequest networkRequest, androidx.work.impl.constraints.a callback) {
        Object state;
        Object object = NetworkStateCallback.lock;
        synchronized(object) {
            LinkedHashMap callbackMap = NetworkStateCallback.callbacks;
            boolean wasEmpty = callbackMap.isEmpty();
            callbackMap.put(callback, networkRequest);
            // System registration happens only when the map goes from empty to non-empty, so a
            // single callback serves all listeners.
            if(wasEmpty) {
                AppFileHelper.getInstance().getClass();
                int trackerState = androidx.work.impl.constraints.d.a;
                connectivityManager.registerDefaultNetworkCallback(NetworkStateCallback.INSTANCE);
            }

            AppFileHelper.getInstance().getClass();
            int trackerState = androidx.work.impl.constraints.d.a;
            NetworkStateCallback instance = NetworkStateCallback.INSTANCE;
            instance.getClass();
            // Uses the cached capabilities once any have been seen; otherwise asks for the active
            // network's capabilities.
            NetworkCapabilities networkCapabilities = NetworkStateCallback.hasCapabilities ? NetworkStateCallback.lastCapabilities : connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            NetworkStateCallback.lastCapabilities = networkCapabilities;
            NetworkStateCallback.hasCapabilities = true;
            if(networkRequest.canBeSatisfiedBy(networkCapabilities)) {
                state = ConstraintsSatisfied.INSTANCE;
            }
            else {
                state = new ConstraintsUnsatisfied(7);
            }

            // The listener is invoked while the lock is held, so it runs before register returns
            // and before any concurrent change notification.
            callback.invoke(state);

        }

        return new TaskHandle(4, callback, connectivityManager);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Object state;
        AppFileHelper.getInstance().getClass();
        int trackerState = androidx.work.impl.constraints.d.a;
        Object object = NetworkStateCallback.lock;
        synchronized(object) {
            // The cache is updated before notifying, so a register call after this sees these
            // capabilities.
            NetworkStateCallback.lastCapabilities = networkCapabilities;
            for(Map.Entry entry: (Set<Map.Entry>) NetworkStateCallback.callbacks.entrySet()) {
                SqlCallable callback = (SqlCallable)entry.getKey();
                NetworkRequest networkRequest = (NetworkRequest)entry.getValue();
                if(networkRequest.canBeSatisfiedBy(networkCapabilities)) {
                    state = ConstraintsSatisfied.INSTANCE;
                }
                else {
                    state = new ConstraintsUnsatisfied(7);
                }

                // Listeners are called in registration order, under the lock.
                callback.invoke(state);

            }

        }
    }

    @Override
    public final void onLost(Network network) {
        Object state;
        AppFileHelper.getInstance().getClass();
        int trackerState = androidx.work.impl.constraints.d.a;
        Object object = NetworkStateCallback.lock;
        synchronized(object) {
            // Clears the cache. Every listener is told the constraint is unsatisfied, whatever its
            // request.
            NetworkStateCallback.lastCapabilities = null;
            for(SqlCallable callback: (Set<SqlCallable>) NetworkStateCallback.callbacks.keySet()) {
                state = new ConstraintsUnsatisfied(7);
                callback.invoke(state);
            }

        }

    }
}
