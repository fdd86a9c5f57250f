/*
 * A value reference that stands in for a cache entry while a load or reload runs. Reads of the
 * current value, weight and activity go to the previous reference in delegate. The loaded value is
 * published through a LoadingFuture, and waitForValue blocks on that future uninterruptibly.
 * loadValue times the load with a single-use stopwatch.
 */
package app.core;

import java.lang.ref.ReferenceQueue;

public final class LoadingValueReference implements ValueReference {
    public volatile ValueReference delegate;
    public final LoadingFuture future = new LoadingFuture();
    public final Stopwatch stopwatch = new Stopwatch(3);

    public LoadingValueReference() {
        this(com.google.common.cache.f.w);
    }

    public LoadingValueReference(ValueReference previous) {
        this.delegate = previous;
    }

    @Override
    public final boolean isLoadingValue() {
        return true;
    }

    /**
     * A non-null value goes to the future; null instead swaps delegate to
     * com.google.common.cache.f.w.
     */
    @Override
    public final void set(Object value) {
        if (value != null) {
            this.future.l(value);
        } else {
            this.delegate = com.google.common.cache.f.w;
        }
    }

    @Override
    public final ValueReference copyFor(ReferenceQueue queue, Object value, CacheEntry entry) {
        // Returns this same object for any queue, value or entry, so copying an entry keeps the
        // reference that is still loading.
        return this;
    }

    @Override
    public final Object waitForValue() {
        return AppUtils.getUninterruptibly(this.future);
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }

    @Override
    public final CacheEntry getEntry() {
        return null;
    }

    @Override
    public final int getWeight() {
        return this.delegate.getWeight();
    }

    @Override
    public final boolean isActive() {
        return this.delegate.isActive();
    }

    public final AdResult loadValue(Object key, com.google.common.cache.b loader) {
        try {
            Stopwatch stopwatch = this.stopwatch;
            // checkState rejects a second start with the given message, so loadValue is good for
            // only one call per instance.
            ToastUtils.checkState("This stopwatch is already running.", !stopwatch.running);
            stopwatch.running = true;
            stopwatch.startTimeMillis = System.nanoTime();
            Object previousValue = this.delegate.get();
            // With no previous value a full load runs; otherwise reload gets the old value, and a
            // null reload result becomes CompletedFuture.nullFuture.
            if (previousValue == null) {
                Object newValue = loader.load(key);
                // When l accepts the value the shared future is returned, so any thread waiting in
                // waitForValue sees the value; otherwise the value goes back through
                // com.google.common.util.concurrent.i.c.
                if (this.future.l(newValue)) {
                    return this.future;
                }
                return com.google.common.util.concurrent.i.c(newValue);
            }
            AdResult newValue = loader.reload(key, previousValue);
            if (newValue == null) {
                return CompletedFuture.nullFuture;
            }

            return com.google.common.util.concurrent.i.g(newValue, new ValueSetter(this, 0), com.google.common.util.concurrent.i.a());
        } catch (Throwable t) {
            com.google.common.util.concurrent.b future;
            // The error goes to the shared future when m accepts it; otherwise a new
            // PlainSettableFuture carries it, so the caller still gets a future holding the error.
            // An InterruptedException also re-sets the thread's interrupt flag.
            if (this.future.m(t)) {
                future = this.future;
            } else {
                future = new PlainSettableFuture();
                future.m(t);
            }
            if (t instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            return future;
        }
    }
}
