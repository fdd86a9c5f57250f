package app.core;

import android.util.Log;

import java.util.Locale;

/** Log of the split-install code: messages are formatted with their arguments and sent to logcat. */
public final class SplitLogger {
    public final String tag;

    public SplitLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        Log.i(tag, String.format(Locale.US, format, args));
    }

    public void warn(String format, Object... args) {
        Log.w(tag, String.format(Locale.US, format, args));
    }

    public void error(String format, Object... args) {
        Log.e(tag, String.format(Locale.US, format, args));
    }
}
