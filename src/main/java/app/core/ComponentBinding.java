package app.core;

/** A type and the resolver that gives its values. */
public final class ComponentBinding {
    public final Class<?> type;
    public final ComponentValueResolver resolver;

    public ComponentBinding(Class<?> type, ComponentValueResolver resolver) {
        this.type = type;
        this.resolver = resolver;
    }
}
