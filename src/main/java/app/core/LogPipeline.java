package app.core;

import android.util.Log;

/** Writes a LevelLogger message to the system log at its level. */
public final class LogPipeline {
    private LogPipeline() {
    }

    public static void log(LevelLogger.Level level, String tag, String message) {
        switch (level) {
            case Verbose: Log.v(tag, message); break;
            case Debug: Log.d(tag, message); break;
            case Info: Log.i(tag, message); break;
            case Warn: Log.w(tag, message); break;
            default: Log.e(tag, message); break;
        }
    }
}
