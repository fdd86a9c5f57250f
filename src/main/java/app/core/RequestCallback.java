package app.core;

/** A listener of a CastTask: told how each of its requests ended (status code, start and end times). */
public interface RequestCallback {
    void onRequestFinished(String name, long id, int statusCode, long start, long end);
}
