/*
 * Immutable wrapper around a single int value set at construction.
 */
package app.core;

public final class IndexValue {
    public final int value;

    public IndexValue(final int value) {
        this.value = value;
    }
}
