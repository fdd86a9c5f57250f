package app.core;

/** Receives one value. */
public interface ValueCallback {
    void invoke(Object value);
}
