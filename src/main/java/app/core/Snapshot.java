package app.core;

import java.util.List;

/**
 * Mutable holder with no checks. Fields stay 0 or null until assigned, and items is an untyped
 * List.
 */
public final class Snapshot {
    public int count;
    public long timestamp;
    public List items;

    public Snapshot() {
    }
}
