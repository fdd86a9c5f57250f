// Stand-in for Play's install-prewarm service binding (com.google.android.play.core.hsdp, not served): called members only; no such service is bound here.
package caldevia;

/** A bound service's interface, or null while unbound. */
public class ServiceBinder {
    public Object service;
}
