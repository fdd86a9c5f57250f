package app.core;

/**
 * The value a HolderRef holds.
 */
public class Referent {
}
