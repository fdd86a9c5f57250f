/*
 * Wraps a Guava ListenableFuture so it can be used as a ChainableFuture, passing cancellation,
 * result retrieval, status checks, listener registration and toString straight to the wrapped
 * future with no state of its own.
 */
package app.core;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingFuture extends ChainableFuture {
    public final ListenableFuture delegate;

    public ForwardingFuture(ListenableFuture delegate) {
        // getClass throws NullPointerException here when the delegate is null, so the failure
        // shows at construction rather than on a later call.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final boolean cancel(boolean param) {
        return delegate.cancel(param);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        // Listeners are registered on the delegate, so they run when the delegate completes.
        delegate.addListener(runnable, executor);
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }
}
