package app.core;

/** The class DefineClassLoader hands out by its own name instead of loading it again. */
public interface ClassBridge {
}
