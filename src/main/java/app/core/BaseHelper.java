package app.core;

/** The base of ConstantBase (no member is called by any file). */
public abstract class BaseHelper {
}
