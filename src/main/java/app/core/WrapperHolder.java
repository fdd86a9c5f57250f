package app.core;

/**
 * Holds a callback's owner and its kind, with the object it wraps (inner) and what it hands on (payload).
 */
public final class WrapperHolder {
    public final Object owner;
    public final int kind;
    public Object inner;
    public Object payload;

    public WrapperHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
