package app.core;

/** The name of a field in a stored record ("id", "type"). */
public final class FieldKey {
    public final String name;

    public FieldKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
