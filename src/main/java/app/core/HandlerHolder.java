package app.core;

import android.os.Handler;

/**
 * The handler an extractor output's owner runs on, and what runs there once the output's tracks
 * have all been declared (MediaSessionHolder.onReset posts it as DispatchTask kind 0).
 */
public class HandlerHolder {
    public final Handler handler;
    public final Runnable onTracksEnded;

    public HandlerHolder(Handler handler, Runnable onTracksEnded) {
        this.handler = handler;
        this.onTracksEnded = onTracksEnded;
    }
}
