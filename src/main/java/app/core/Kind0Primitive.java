package app.core;

/** The input primitive class of primitive wrappers of kind 0. */
public final class Kind0Primitive {
}
