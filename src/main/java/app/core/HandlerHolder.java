package app.core;

import android.os.Handler;

/** Holds the handler that a holder's work is posted on. */
public class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
