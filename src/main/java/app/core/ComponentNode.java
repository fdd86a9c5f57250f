package app.core;

/** A key that carries its own value once resolved. */
public class ComponentNode implements ComponentKey {
    public ComponentValue value;

    /** Throws when a node is resolved before its value is set. */
    public static void ensureValue(ComponentValue value) {
        if (value == null) {
            throw new IllegalStateException("component value not set");
        }
    }
}
