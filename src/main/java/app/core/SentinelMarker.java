package app.core;

/**
 * A unique marker object told apart by identity, named for debugging ("UNDEFINED").
 */
public final class SentinelMarker {
    public final String name;
    public final int kind;

    public SentinelMarker(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
