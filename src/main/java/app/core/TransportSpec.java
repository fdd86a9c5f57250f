package app.core;

import java.util.Set;

/** A transport factory's description: the encodings its destination takes, the destination and the runtime. */
public final class TransportSpec {
    public final int kind;
    public final Set encodings;
    public final Object destination;
    public final Object runtime;

    public TransportSpec(int kind, Set encodings, Object destination, Object runtime) {
        this.kind = kind;
        this.encodings = encodings;
        this.destination = destination;
        this.runtime = runtime;
    }
}
