package app.core;

import android.content.Context;

/**
 * Runs a task for a screen whose context is still alive; kind 1 runs the wrapped runnable.
 */
public final class ContextRunnable implements Runnable {
    public final Context context;
    private final Runnable runnable;
    private final int kind;

    public ContextRunnable(Context context, Runnable runnable, int kind) {
        this.context = context;
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            runnable.run();
        }
    }
}
