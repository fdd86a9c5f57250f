/*
 * Immutable holder for a single long value that is fixed at construction.
 */
package app.core;

public final class LongValueHolder {
    public final long value;

    public LongValueHolder(long value) {
        this.value = value;
    }
}
