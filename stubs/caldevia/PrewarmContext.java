// Stand-in for Play's install-prewarm service binding (com.google.android.play.core.hsdp, not served): called members only; no such service is bound here.
package caldevia;

import android.content.Context;

/** The binding and context of prewarm requests. */
public class PrewarmContext {
    public final ServiceBinder binder = new ServiceBinder();
    public final Context context;

    public PrewarmContext(Context context) {
        this.context = context;
    }
}
