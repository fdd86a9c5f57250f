package app.core;

/** Makes the instances of T that a holder keeps (ClosableResourceHolder's primary resource). */
public interface InstanceFactory<T> {
}
