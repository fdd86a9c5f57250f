package app.core;

/** A connection to a bound service that callers start and stop. */
public interface ServiceConnector {
    void connect();

    void disconnect();
}
