package app.core;

/** A connected service client that can be told to drop its connection. */
public interface ApiClient {
    void disconnect(String reason);
}
