// Stand-in for Play's install-prewarm service binding (com.google.android.play.core.hsdp, not served): called members only; no such service is bound here.
package caldevia;

import android.os.IBinder;

/** The remote form of BundleService. */
public class BundleServiceProxy extends BaseProxy implements BundleService {
    public BundleServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
