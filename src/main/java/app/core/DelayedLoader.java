package app.core;

/**
 * A list that loads later: loading is set while a load waits, reload() loads it again.
 */
public abstract class DelayedLoader {
    public boolean loading;

    public abstract void reload();
}
