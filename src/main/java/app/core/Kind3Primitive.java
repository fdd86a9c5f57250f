package app.core;

/** The input primitive class of primitive wrappers of kind 3. */
public final class Kind3Primitive {
}
