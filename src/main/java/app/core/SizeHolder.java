package app.core;

/**
 * Mutable holder for one size value.
 */
public final class SizeHolder {

    public long size;
}
