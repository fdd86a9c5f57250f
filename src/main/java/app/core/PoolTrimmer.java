package app.core;

/** Gives memory back when the system asks (ComponentCallbacks2 trim levels) or empties itself. */
public interface PoolTrimmer {
    void trimMemory(int level);

    void clearMemory();
}
