package app.core;

/** Maps a key and its values to a result. */
public interface BiMapper {
    Object apply(Object key, Object values);
}
