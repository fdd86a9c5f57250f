// Stand-in for the Cast SDK's internal message routing (com.google.android.gms.cast.internal, internal to the served SDK): called members only.
package caldevia;

/** A channel of one namespace: takes the messages sent to it. */
public interface CastSession {
    void onMessage(String message);
}
