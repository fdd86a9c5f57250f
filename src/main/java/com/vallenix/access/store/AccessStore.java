package com.vallenix.access.store;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The store's flush bookkeeping: the flushes queued and the cancellation signal of the flush running.
 */
public final class AccessStore {
    public static volatile AccessStore instance;
    public final AtomicInteger pendingFlushes = new AtomicInteger();
    public final AtomicReference cancelSignal = new AtomicReference();
}
