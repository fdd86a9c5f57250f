package app.core;

/** Hands out one component of the split-install object graph (a provider: get() builds or returns it). */
public interface ComponentProvider {
    Object get();
}
