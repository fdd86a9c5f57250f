package app.core;

/** An entry with a type number (ConfigHolder4 is type 1). */
public abstract class TypedEntry {
    public int type;
}
