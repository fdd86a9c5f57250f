// Stand-in for Google Cast's CastRemoteDisplayLocalService (remote display, not in the served play-services-cast): only the members the app calls.
package com.google.android.gms.cast;

import android.app.Service;
import android.util.Log;

public abstract class CastRemoteDisplayLocalService extends Service {
    /** The service's logger. */
    public static final Logger a = new Logger();

    public static final class Logger {
        /** Logs format, filled in with args, at debug level. */
        public void a(String format, Object... args) {
            Log.d("CastRemoteDisplay", String.format(format, args));
        }
    }
}
