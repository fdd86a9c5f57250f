// Stand-in for Play's install-prewarm service binding (com.google.android.play.core.hsdp, not served): called members only; no such service is bound here.
package caldevia;

import android.os.Binder;

/** The callback binder of a bundle request. */
public class PrewarmCallbackHolder extends Binder {
}
