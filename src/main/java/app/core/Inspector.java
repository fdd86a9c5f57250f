package app.core;

/** Says whether a named entry may be handled. */
public interface Inspector {
    boolean isAllowed(String name);
}
