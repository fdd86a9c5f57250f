package app.core;

/** A typed record: each kind reports its type code. */
public abstract class TypedRecord {
    public abstract short getType();
}
