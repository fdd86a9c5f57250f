package app.core;

/** A registry entry by its number (Defaults3's default is 28). */
public final class DefaultEntry {
    public final int id;

    public DefaultEntry(int id) {
        this.id = id;
    }
}
