package app.core;

import com.google.android.gms.common.ConnectionResult;

/**
 * A Play services connection failure and the client it came from.
 */
public final class FailedConnection {
    public final ConnectionResult connectionResult;
    public final int clientId;

    public FailedConnection(ConnectionResult connectionResult, int clientId) {
        this.connectionResult = connectionResult;
        this.clientId = clientId;
    }
}
