// Stand-in for Play's install-prewarm service binding (com.google.android.play.core.hsdp, not served): called members only; no such service is bound here.
package caldevia;

/** The binding of the prewarm service. */
public class PrewarmHolder {
    public final ServiceBinder binder = new ServiceBinder();
}
