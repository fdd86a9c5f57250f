package app.core;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The write lock of one disk-cache key: the lock itself and how many threads hold or wait for it
 * (MultiTypeHelper.releaseLock gives it back to the pool when that count reaches zero).
 */
public final class KeyLock {
    public final Lock lock = new ReentrantLock();
    public int holders;
}
