/*
 * Keeps the name given at construction and returns it as the string form.
 */
package app.core;

/**
 * Base for {@link androidx.media3.common.Metadata.Entry} keys that have names.
 */
public abstract class NamedKey implements androidx.media3.common.Metadata.Entry {

    public final String name;

    public NamedKey(String str) {
        name = str;
    }

    @Override
    public String toString() {
        return name;
    }
}
