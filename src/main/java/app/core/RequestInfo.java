package app.core;

/** A request known by its key (TypedDelegate.wrap keeps the request with its mapped cache key). */
public interface RequestInfo {
    String getKey();
}
