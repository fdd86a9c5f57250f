/*
 * Keeps the name given at construction and returns it as the string form.
 */
package app.core;

/**
 * Base for {@link MetadataEntry} keys that have names.
 */
public abstract class NamedKey implements MetadataEntry {

    public final String name;

    public NamedKey(String str) {
        name = str;
    }

    @Override
    public String toString() {
        return name;
    }
}
