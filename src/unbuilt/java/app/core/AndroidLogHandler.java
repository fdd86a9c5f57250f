/*
 * Handler for java.util.logging that forwards records to the Android log. Levels above INFO map to
 * warning priority, INFO maps to info, and everything lower maps to debug. The tag comes from a
 * per-logger table, or else is derived from the logger name through UrlChecker.safeTag.
 */
package app.core;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class AndroidLogHandler extends Handler {
    public static final AndroidLogHandler INSTANCE = new AndroidLogHandler();

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void publish(LogRecord record) {
        record.getClass();
        CopyOnWriteArraySet configuredLoggers = LoggerRegistry.configuredLoggers;
        String loggerName = record.getLoggerName();
        loggerName.getClass();
        // The values 3, 4 and 5 equal Log.DEBUG, Log.INFO and Log.WARN, so SEVERE also ends up at
        // warning priority.
        int i = 3;
        if (record.getLevel().intValue() > Level.INFO.intValue()) {
            i = 5;
        } else if (record.getLevel().intValue() == Level.INFO.intValue()) {
            i = 4;
        }
        String message = record.getMessage();
        message.getClass();
        Throwable thrown = record.getThrown();
        String str = (String) LoggerRegistry.tags.get(loggerName);
        if (str == null) {
            str = UrlChecker.safeTag(23, loggerName);
        }
        // All message building is skipped when the tag is not loggable at that priority.
        if (Log.isLoggable(str, i)) {
            if (thrown != null) {
                message = message + "\n" + Log.getStackTraceString(thrown);
            }
            int length = message.length();
            int start = 0;
            while (start < length) {
                int lineEnd = UrlChecker.indexOfChar('\n', start, 4, message);
                if (lineEnd == -1) {
                    lineEnd = length;
                }
                // Android truncates long log lines, so emit each line in chunks of at most 4000 chars
                while (true) {
                    // Each line is printed in pieces, so a 9000-character line prints as 4000,
                    // 4000 and 1000 characters.
                    int min = Math.min(lineEnd, start + 4000);
                    Log.println(i, str, message.substring(start, min));
                    if (min < lineEnd) {
                        start = min;
                    } else {
                        // Moving one past lineEnd drops the newline itself. After the last line,
                        // start becomes length + 1, which ends the outer loop.
                        start = min + 1;
                        break;
                    }
                }
            }
        }
    }
}
