package app.core;

import android.content.Context;

/** Redraws one kind of home-screen widget off the main thread (see WidgetUpdater.update). */
public final class WidgetUpdateTask implements Runnable {
    public final WidgetUpdater updater;
    public final Context context;
    public final int kind;

    public WidgetUpdateTask(WidgetUpdater updater, Context context, int kind) {
        this.updater = updater;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        updater.update(context, kind);
    }
}
