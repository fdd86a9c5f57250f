package app.core;

/** Picks the target class of a request: type 0 to 3 a specific class, any other the default. */
public final class TypeSelector {
    public final int type;

    public TypeSelector(int type) {
        this.type = type;
    }
}
