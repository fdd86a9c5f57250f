package app.core;

import android.os.ConditionVariable;

/**
 * Run on the worker thread when a page's folder load ends: opens the condition (hub.third) the
 * page may be waiting on, so its short wait for a quick result ends at once.
 */
public final class LoadSignal implements Runnable {
    public final ManagerHub hub;

    public LoadSignal(ManagerHub hub) {
        this.hub = hub;
    }

    @Override
    public void run() {
        Object condition = hub.third;
        if (condition instanceof ConditionVariable) {
            ((ConditionVariable) condition).open();
        }
    }
}
