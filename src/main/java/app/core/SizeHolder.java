package app.core;

/**
 * Mutable holder for one size value.
 */
public final class SizeHolder {

    public long size;

    /** The position a reader asks to seek to, for readers that name it value. */
    public long value;
}
