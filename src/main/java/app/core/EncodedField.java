package app.core;

/**
 * The name an encoded field is written under.
 */
public final class EncodedField {
    public final String name;

    public EncodedField(String name) {
        this.name = name;
    }
}
