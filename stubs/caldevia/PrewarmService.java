// Stand-in for Play's install-prewarm service binding (com.google.android.play.core.hsdp, not served): called members only; no such service is bound here.
package caldevia;

/** The service that takes prewarm requests. */
public interface PrewarmService {
}
