package app.core;

/** Makes an instance on request. */
public interface InstanceSupplier {
    Object get();
}
