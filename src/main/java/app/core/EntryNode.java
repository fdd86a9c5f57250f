package app.core;

/** A cached value with the time it was last used. */
public final class EntryNode {
    private final Object value;
    public long lastUsed;

    public EntryNode(Object value) {
        this.value = value;
        touch();
    }

    public void touch() {
        this.lastUsed = System.currentTimeMillis();
    }

    public Object getValue() {
        return this.value;
    }
}
