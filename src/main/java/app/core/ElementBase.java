package app.core;

/** The base of BaseDispatcher: the key it is made with (null for the default dispatcher). */
public abstract class ElementBase {
    public final Object key;

    protected ElementBase(Object key) {
        this.key = key;
    }
}
