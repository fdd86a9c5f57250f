package app.core;

/** A per-thread value with the capacity it was made for (CacheConstants.pool). */
public final class ThreadLocalRef extends ThreadLocal<Object> {
    public final int capacity;

    public ThreadLocalRef(int capacity) {
        this.capacity = capacity;
    }
}
