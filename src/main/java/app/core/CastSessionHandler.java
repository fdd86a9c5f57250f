package app.core;

import android.util.Log;

import com.google.android.gms.tasks.Task;

/** Hears the results of a cast session's calls: the last call, and its result or failure. */
public class CastSessionHandler {
    public String lastMethod;
    public Object lastResult;
    public Exception lastError;

    /** A successful task hands its result on; a failed one its exception, which is also logged. */
    public static void handleTaskResult(CastSessionHandler handler, String method, Task task) {
        handler.lastMethod = method;
        if (task.isSuccessful()) {
            handler.lastResult = task.getResult();
            handler.lastError = null;
        } else {
            handler.lastResult = null;
            handler.lastError = task.getException();
            Log.w("CastSessionHandler", method + " failed", handler.lastError);
        }
    }
}
