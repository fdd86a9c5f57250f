package app.core;

import android.os.Handler;

/** A session's controller side: results for it are delivered on its handler's thread. */
public final class SessionController {
    public final Handler handler;

    public SessionController(Handler handler) {
        this.handler = handler;
    }
}
