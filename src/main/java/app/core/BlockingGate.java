/*
 * Counts active blocks under a lock. tryBlock adds one only while the blocked flag is false and
 * reports whether it did, and unblock2 takes one away.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class BlockingGate {
    public final AsyncSource listener;
    public final AtomicInteger blockCount = new AtomicInteger(0);
    public final AtomicBoolean blocked = new AtomicBoolean(false);

    public BlockingGate(AsyncSource listener) {
        this.listener = listener;
    }

    public final boolean tryBlock() {
        synchronized (this) {
            if (!this.blocked.get()) {
                this.blockCount.incrementAndGet();
                return true;
            }
            return false;
        }
    }

    public final void unblock2() {
        synchronized (this) {
            // The decrement is applied before the check, so an unbalanced call both throws and
            // leaves the count negative; for example, a count of 0 becomes -1.
            this.blockCount.decrementAndGet();
            if (this.blockCount.get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }
}
