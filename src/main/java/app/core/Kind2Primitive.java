package app.core;

/** The input primitive class of primitive wrappers of kind 2. */
public final class Kind2Primitive {
}
