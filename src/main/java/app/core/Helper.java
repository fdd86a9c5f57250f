package app.core;

/** The helper AppFileHelper keeps beside its kinds. */
public final class Helper {
}
