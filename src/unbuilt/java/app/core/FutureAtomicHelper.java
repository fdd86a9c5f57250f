/*
 * Lock-based versions of the compare-and-set steps a future needs on its listeners, value and
 * waiters. Each method locks on the future, replaces the field only while it holds the expected
 * reference, and reports whether it did. The two Waiter setters write plainly, without a lock.
 */
package app.core;

public final class FutureAtomicHelper extends Logger3 {
    @Override
    public final void setWaiterNext(Waiter waiter, Waiter next) {
        waiter.next = next;
    }

    @Override
    public final void setWaiterThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override
    public final boolean casListeners(CallbackRegistry future, Listener expect,
                                      Listener update) {
        synchronized (future) {
            // Fields are compared by reference, so an equal but distinct object does not match.
            if (future.listeners == expect) {
                future.listeners = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean casValue(CallbackRegistry future, Object expect, Object update) {
        synchronized (future) {
            if (future.value == expect) {
                future.value = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean casWaiters(CallbackRegistry future, Waiter expect, Waiter update) {
        synchronized (future) {
            if (future.waiters == expect) {
                future.waiters = update;
                return true;
            }
            return false;
        }
    }
}
