package app.core;

/** The input primitive class of primitive wrappers of kind 1. */
public final class Kind1Primitive {
}
