package app.core;

/** BaseDispatcher's default entry, by the key it is made with. */
public final class BaseDispatcherCompanion {
    public final Object key;

    public BaseDispatcherCompanion(Object key) {
        this.key = key;
    }
}
