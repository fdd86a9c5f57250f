package app.core;

/** A resolved component: its instance. */
public class ComponentValue {
    public final Object instance;

    public ComponentValue(Object instance) {
        this.instance = instance;
    }
}
