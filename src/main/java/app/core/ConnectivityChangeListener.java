package app.core;

import com.bumptech.glide.manager.ConnectivityMonitor;
import java.util.ArrayList;
import java.util.HashSet;

/** Passes a connectivity change on to every listener the ServiceHolder (kind 0) keeps in second. */
public final class ConnectivityChangeListener implements ConnectivityMonitor.ConnectivityListener {
    public final ServiceHolder holder;

    public ConnectivityChangeListener(ServiceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        ArrayList listeners;
        synchronized (this.holder) {
            listeners = new ArrayList((HashSet) this.holder.second);
        }
        for (Object listener : listeners) {
            ((ConnectivityMonitor.ConnectivityListener) listener).onConnectivityChanged(isConnected);
        }
    }
}
