package app.core;

/**
 * What a record carries, as its readers see it.
 */
public interface ItemSource {
}
