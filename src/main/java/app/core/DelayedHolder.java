package app.core;

import android.os.Handler;

/**
 * The handler a delayed runnable was posted to, so the runnable can be taken back off it when
 * the wait is cancelled.
 */
public final class DelayedHolder {
    public final Handler handler;

    public DelayedHolder(Handler handler) {
        this.handler = handler;
    }
}
