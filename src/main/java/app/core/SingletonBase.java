package app.core;

/** The base of DefaultSingleton. */
public abstract class SingletonBase {
}
