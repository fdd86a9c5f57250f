/*
 * Mutable holder for a single Referent reference that callers can reassign.
 */
package app.core;

public final class HolderRef {
    public Referent ref;
}
