/*
 * Gives a future atomic-style updates to its waiter list, listener list and value by doing each
 * read-modify-write inside a synchronized block on the object being changed. The get-and-set
 * methods swap in a tombstone marker and return what was there before. The compare-and-set methods
 * replace a field only when it still holds the expected reference.
 */
package app.core;

public final class SyncAtomicHelper extends CommonAppUtils {
    @Override
    public final WaitNode getAndSetWaiters(FutureState state) {
        WaitNode tombstone = WaitNode.TOMBSTONE;
        WaitNode previous;
        synchronized (state) {
            previous = state.waiters;
            // Once the tombstone is in place it stays; a second call returns the tombstone itself,
            // which tells the caller the list was already taken.
            if (previous != tombstone) {
                state.waiters = tombstone;
            }
        }
        return previous;
    }

    @Override
    public final ListenerNode getAndSetListeners(FutureState state) {
        ListenerNode tombstone = ListenerNode.TOMBSTONE;
        ListenerNode previous;
        synchronized (state) {
            previous = state.listeners;
            if (previous != tombstone) {
                state.listeners = tombstone;
            }
        }
        return previous;
    }

    @Override
    public final boolean casWaiters(FeatureFlags featureFlags, WaitNode waitNode, WaitNode waitNode2) {
        synchronized (featureFlags) {
            // Compares by reference, not equals(), so a different but equal node fails the swap.
            if (featureFlags.waiters != waitNode) {
                return false;
            }
            featureFlags.waiters = waitNode2;
            return true;
        }
    }

    @Override
    public final boolean casListeners(FeatureFlags featureFlags, ListenerNode expected, ListenerNode update) {
        synchronized (featureFlags) {
            if (featureFlags.listeners != expected) {
                return false;
            }
            featureFlags.listeners = update;
            return true;
        }
    }

    @Override
    public final boolean casValue(FeatureFlags featureFlags, Object obj, Object obj2) {
        synchronized (featureFlags) {
            if (featureFlags.value != obj) {
                return false;
            }
            featureFlags.value = obj2;
            return true;
        }
    }

    @Override
    public final void putNext(WaitNode waitNode, WaitNode next) {
        // A plain write with no lock, unlike the compare-and-set methods.
        waitNode.next = next;
    }

    @Override
    public final void putThread(WaitNode waitNode, Thread thread) {
        waitNode.thread = thread;
    }
}
