package app.core;

/** Transfers run one at a time; current is the one running (ObjectHolder clears it when it reports done). */
public final class TransferQueue {
    public Object current;
}
