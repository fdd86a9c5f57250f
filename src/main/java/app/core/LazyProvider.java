package app.core;

/**
 * Supplies a value when asked, possibly made on first use.
 */
public interface LazyProvider {

    Object get();
}
