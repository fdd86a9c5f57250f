package app.core;

import android.util.Log;

/** Reports the errors of a reader or player; handle logs one that has no handler. */
public interface ErrorHandler {
    void report(Throwable error, boolean fatal);

    static void handle(Throwable error) {
        Log.e("ErrorHandler", "unhandled error", error);
    }
}
