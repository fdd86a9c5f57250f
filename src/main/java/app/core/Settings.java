package app.core;

import android.os.SystemClock;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One product-details query of the premium screen; it runs once per billing limiter (subs and
 * in-app). Billing is a stand-in here that knows no product details, so each run adds none to
 * results; the last of the inflight runs caches the answer in the manager and hands it to the
 * callback on the main thread (TaskRunnable5 case 3).
 */
public final class Settings implements Runnable {
    public final SubscriptionManager manager;
    public final Map results;
    public final AtomicInteger inflight;
    public final List products;
    public final ProductSelectionCallback callback;

    public Settings(SubscriptionManager manager, Map results, AtomicInteger inflight, List products, ProductSelectionCallback callback) {
        this.manager = manager;
        this.results = results;
        this.inflight = inflight;
        this.products = products;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.inflight.decrementAndGet() != 0) {
            return;
        }
        Settings2 cache = new Settings2(this.products, SystemClock.elapsedRealtime(), this.results);
        this.manager.stateCache = cache;
        AppExecutors.post(new TaskRunnable5(3, this.callback, cache));
    }
}
