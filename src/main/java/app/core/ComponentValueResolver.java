package app.core;

public interface ComponentValueResolver {
    ComponentValue resolve(ComponentKey key);
}
