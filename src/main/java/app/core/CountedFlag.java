/*
 * Pairs a fixed index with a mutable dirty flag that starts out false.
 */
package app.core;

public final class CountedFlag {
    public final int index;
    public boolean dirty;

    public CountedFlag(int index) {
        this.index = index;
        dirty = false;
    }
}
