package app.core;

import android.os.IBinder;

/** Tells the connector's listeners (ServiceConnection ones) that the service came or went. */
public final class ConnectorCallback {
    public final ServiceConnectorImpl connector;

    public ConnectorCallback(ServiceConnectorImpl connector) {
        this.connector = connector;
    }

    public void onConnected(IBinder binder) {
        for (Object listener : connector.manager.listeners) {
            if (listener instanceof ServiceConnectorImpl && listener != connector) {
                ((ServiceConnectorImpl) listener).binder = binder;
            }
        }
    }
}
