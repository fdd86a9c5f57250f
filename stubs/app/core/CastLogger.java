// Stand-in for the Cast SDK's internal Logger (com.google.android.gms.cast.internal.Logger), internal to the served SDK: logs to logcat.
package app.core;

import android.util.Log;

import java.util.Locale;

public final class CastLogger {
    public final String tag;
    public final String prefix;

    public CastLogger(String tag) {
        this(tag, null);
    }

    public CastLogger(String tag, String prefix) {
        this.tag = tag;
        this.prefix = prefix == null || prefix.isEmpty() ? "" : "[" + prefix + "] ";
    }

    public void log(String message) {
        Log.d(tag, prefix + message);
    }

    public void debug(String format, Object... args) {
        Log.d(tag, prefix + format(format, args));
    }

    public void info(String format, Object... args) {
        Log.i(tag, prefix + format(format, args));
    }

    public void warn(String format, Object... args) {
        Log.w(tag, prefix + format(format, args));
    }

    public void error(String format, Object... args) {
        Log.e(tag, prefix + format(format, args));
    }

    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(Locale.ROOT, format, args);
    }
}
