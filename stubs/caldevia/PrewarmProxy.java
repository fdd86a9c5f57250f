// Stand-in for Play's install-prewarm service binding (com.google.android.play.core.hsdp, not served): called members only; no such service is bound here.
package caldevia;

import android.os.IBinder;

/** The remote form of PrewarmService. */
public class PrewarmProxy extends BaseProxy implements PrewarmService {
    public PrewarmProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
