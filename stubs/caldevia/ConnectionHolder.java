// Stand-in for the Cast SDK's internal message routing (com.google.android.gms.cast.internal, internal to the served SDK): called members only.
package caldevia;

/** A connection and its client. */
public class ConnectionHolder {
    public final CastClient client;

    public ConnectionHolder(CastClient client) {
        this.client = client;
    }
}
