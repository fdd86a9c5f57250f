package app.core;

/**
 * Named constants compared by identity, since equals is not overridden; a new instance with the
 * same name is not equal to these. toString gives the bare name.
 */
public final class OutputPrefixType2 {
    public final String name;

    public OutputPrefixType2(String name) {
        this.name = name;
    }

    public static final OutputPrefixType2 TINK = new OutputPrefixType2("TINK");
    public static final OutputPrefixType2 CRUNCHY = new OutputPrefixType2("CRUNCHY");
    public static final OutputPrefixType2 LEGACY = new OutputPrefixType2("LEGACY");
    public static final OutputPrefixType2 NO_PREFIX = new OutputPrefixType2("NO_PREFIX");

    @Override
    public final String toString() {
        return this.name;
    }
}
