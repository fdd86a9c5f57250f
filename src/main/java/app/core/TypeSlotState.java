package app.core;

/** A result group still waiting for sizes: one bit per trash type not yet reported, and their sum. */
public final class TypeSlotState {
    public int pendingMask;
    public long size;
}
