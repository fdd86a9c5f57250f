/*
 * Provides the lock-free field operations that CommonAppUtils declares, using reflection-based
 * AtomicReferenceFieldUpdater instances over WaitNode and FeatureFlags fields. The swap methods
 * install a sentinel and return the previous value. The compare-and-set methods report whether the
 * expected value was still present. The two setters use lazySet for ordered writes.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicReferenceUpdaters extends CommonAppUtils {
    // The target fields are resolved by name, so their names must match the strings below
    public static final AtomicReferenceFieldUpdater waiterThreadUpdater = AtomicReferenceFieldUpdater.newUpdater(WaitNode.class, Thread.class, "a");
    /**
     * Updates a WaitNode's link to another WaitNode.
     */
    public static final AtomicReferenceFieldUpdater waiterUpdater = AtomicReferenceFieldUpdater.newUpdater(WaitNode.class, WaitNode.class, "b");
    /**
     * The three FeatureFlags updaters cover its waiter list, its result node and its value field;
     * each target must be a volatile reference field of the stated type, or newUpdater throws when
     * the class initializes.
     */
    public static final AtomicReferenceFieldUpdater nextNodeUpdater = AtomicReferenceFieldUpdater.newUpdater(FeatureFlags.class, WaitNode.class, "c");
    public static final AtomicReferenceFieldUpdater nodeResultUpdater = AtomicReferenceFieldUpdater.newUpdater(FeatureFlags.class, ResultNode.class, "b");
    public static final AtomicReferenceFieldUpdater nodeValueUpdater = AtomicReferenceFieldUpdater.newUpdater(FeatureFlags.class, Object.class, "a");

    /**
     * Atomically installs ResultNode.DEFAULT and returns whatever was there before, which is
     * DEFAULT itself if an earlier call already swapped it.
     */
    @Override
    public final ResultNode resolveRequest(FutureBase future) {
        ResultNode empty = ResultNode.DEFAULT;
        return (ResultNode) nodeResultUpdater.getAndSet(future, empty);
    }

    /**
     * Same pattern for the waiter list: installs WaitNode.SENTINEL and returns the previous head.
     */
    @Override
    public final WaitNode resolveResult(FutureBase future) {
        WaitNode sentinel = WaitNode.SENTINEL;
        return (WaitNode) nextNodeUpdater.getAndSet(future, sentinel);
    }

    /**
     * lazySet orders this write after earlier ones but does not force it to be seen by other
     * threads at once.
     */
    @Override
    public final void onPairUpdated(WaitNode from, WaitNode value) {
        waiterUpdater.lazySet(from, value);
    }

    @Override
    public final void onThreadUpdated(WaitNode from, Thread value) {
        waiterThreadUpdater.lazySet(from, value);
    }

    /**
     * Succeeds only if the field still holds expect, compared by reference; false means another
     * thread changed it first.
     */
    @Override
    public final boolean checkTransition(FeatureFlags trustedFuture, ResultNode expect, ResultNode update) {
        return AtomicHelper.compareAndSet(nodeResultUpdater, trustedFuture, expect, update);
    }

    @Override
    public final boolean checkObjectTransition(FeatureFlags trustedFuture, Object expect, Object update) {
        return AtomicHelper.compareAndSet(nodeValueUpdater, trustedFuture, expect, update);
    }

    @Override
    public final boolean checkPairTransition(FeatureFlags trustedFuture, WaitNode expect, WaitNode update) {
        return AtomicHelper.compareAndSet(nextNodeUpdater, trustedFuture, expect, update);
    }
}
