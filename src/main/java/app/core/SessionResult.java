package app.core;

/** The value a session request completed with (what ConnectionSpec's onSuccess receives). */
public final class SessionResult {
    public final Object value;

    public SessionResult(Object value) {
        this.value = value;
    }
}
