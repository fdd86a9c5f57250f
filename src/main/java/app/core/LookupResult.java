package app.core;

/** The answer of a path lookup: found, and the location (value) to open. */
public final class LookupResult {
    public final boolean found;
    public final String value;

    public LookupResult(boolean found, String value) {
        this.found = found;
        this.value = value;
    }
}
