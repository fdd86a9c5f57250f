package app.core;

/**
 * Creates a fresh state object for one use.
 */
public interface StateSupplier {

    Object createState();
}
