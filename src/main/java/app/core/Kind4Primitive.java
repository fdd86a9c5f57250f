package app.core;

/** The input primitive class of primitive wrappers of kind 4 and above. */
public final class Kind4Primitive {
}
