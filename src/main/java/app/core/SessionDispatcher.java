package app.core;

import android.os.Handler;

/** Where a session's results are handed on: the application thread's handler. */
public final class SessionDispatcher {
    public final Handler handler;

    public SessionDispatcher(Handler handler) {
        this.handler = handler;
    }
}
