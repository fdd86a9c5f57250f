package app.core;

/** One load: the source it reads from and the key its result is stored under (TaskRunner3 kinds 14, 15 report it). */
public final class LoadRequest {
    public final Object source;
    public final Object key;

    public LoadRequest(Object source, Object key) {
        this.source = source;
        this.key = key;
    }
}
