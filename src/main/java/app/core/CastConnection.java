package app.core;

/** A connection the cast session opens; owner is the session handler that hears how it went. */
public class CastConnection {
    public final Object owner;

    public CastConnection(Object owner) {
        this.owner = owner;
    }
}
