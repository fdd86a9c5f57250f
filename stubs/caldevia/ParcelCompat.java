// Stand-in for Play's install-prewarm service binding (com.google.android.play.core.hsdp, not served): called members only; no such service is bound here.
package caldevia;

import android.os.Build;

/** The platform version the parcels are written for. */
public final class ParcelCompat {
    public static final int version = Build.VERSION.SDK_INT;
}
