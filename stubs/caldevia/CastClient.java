// Stand-in for the Cast SDK's internal message routing (com.google.android.gms.cast.internal, internal to the served SDK): called members only.
package caldevia;

import app.core.CastLogger;

import java.util.HashMap;

/** A connection's client: its channels by namespace. */
public class CastClient {
    public static final CastLogger LOG = new CastLogger("CastClient");
    public final HashMap<String, CastSession> channels = new HashMap<>();
}
