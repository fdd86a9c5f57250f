package app.core;

/**
 * Told when a Play services client connects or its connection is suspended (MultiCallbackHandler
 * forwards GoogleApiClient.ConnectionCallbacks to it).
 */
public interface ConnectionListener {
    void onConnected();

    void onConnectionSuspended(int cause);
}
