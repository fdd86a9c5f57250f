// Stand-in for the Cast SDK's internal message routing (com.google.android.gms.cast.internal, internal to the served SDK): called members only.
package caldevia;

import app.core.CastLogger;

import java.util.HashMap;

/** The channels by namespace. */
public class NamespaceRegistry {
    public static final CastLogger LOG = new CastLogger("NamespaceRegistry");
    public final HashMap<String, CastSession> sessions = new HashMap<>();
}
