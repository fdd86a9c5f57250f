package app.core;

/** What converts a value listed under a key into the item the session hands on. */
public interface SessionContext {
    Object convert(Object key, Object value);
}
