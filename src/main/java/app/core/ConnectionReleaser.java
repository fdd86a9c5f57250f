package app.core;

/** Gives a server connection back once the stream that used it is closed (ConnectionOutputStream). */
public interface ConnectionReleaser {
    void release();
}
