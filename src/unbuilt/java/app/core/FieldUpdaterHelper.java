/*
 * Supplies the atomic field operations declared by ColorMath through five
 * AtomicReferenceFieldUpdater instances: one each for a waiter's thread and next link, and one
 * each for the future object's waiters, listeners and value. The compare-and-set helpers retry
 * while the field still equals the expected value. The clear helpers swap in a TOMBSTONE marker,
 * and the node setters use lazySet.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaterHelper
    extends ColorMath
{

    public final AtomicReferenceFieldUpdater valueUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater threadUpdater;

    /**
     * Arguments arrive in an order unlike the field declarations (thread, next, waiters,
     * listeners, value), and callers must pass the updaters in exactly this order.
     */
    public FieldUpdaterHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater)
    {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final void setThread(WaiterNode waiter, Thread thread)
    {
        // lazySet gives an ordered store without a full memory fence, which costs less than a
        // plain set.
        this.threadUpdater.lazySet(waiter, thread);
    }

    @Override
    public final void setNext(WaiterNode waiter, WaiterNode next)
    {
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final boolean casListeners(com.google.common.util.concurrent.b future, ListenerNode expect, ListenerNode update)
    {
        // A failed attempt is retried only while the field still equals expect, so false means
        // another thread installed a different value.
        do {
            if(this.listenersUpdater.compareAndSet(future, expect, update))
            {
                return true;
            }
        }while(this.listenersUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final ListenerNode clearListeners(com.google.common.util.concurrent.b future)
    {
        // Returns the previous list head and leaves TOMBSTONE behind, so a later CAS that expects
        // an earlier head fails.
        return (ListenerNode) this.listenersUpdater.getAndSet(future, ListenerNode.TOMBSTONE);
    }

    @Override
    public final boolean casWaiters(com.google.common.util.concurrent.b future, WaiterNode expect, WaiterNode update)
    {
        // Same retry rule as casListeners, applied to the waiters field.
        do {
            if(this.waitersUpdater.compareAndSet(future, expect, update))
            {
                return true;
            }
        }while(this.waitersUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final WaiterNode clearWaiters(com.google.common.util.concurrent.b future)
    {
        // Same TOMBSTONE swap as clearListeners, returning the detached waiter list.
        return (WaiterNode) this.waitersUpdater.getAndSet(future, WaiterNode.TOMBSTONE);
    }

    @Override
    public final boolean casValue(com.google.common.util.concurrent.b future, Object expect, Object update)
    {
        // Same retry rule as casListeners, applied to the value field.
        do {
            if(this.valueUpdater.compareAndSet(future, expect, update))
            {
                return true;
            }
        }while(this.valueUpdater.get(future) == expect);
        return false;
    }
}
