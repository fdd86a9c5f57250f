package app.core;

import android.util.Log;

/** A crash to report: where it happened and what was thrown. */
public final class CrashInfo {

    public final String where;
    public final Throwable error;

    public CrashInfo(String where, Throwable error) {
        this.where = where;
        this.error = error;
    }

    /** Writes the crash, with its stack trace, to the log. */
    public static void resolve(CrashInfo info) {
        Log.e("CrashInfo", info.where, info.error);
    }
}
