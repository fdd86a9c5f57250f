package app.core;

/**
 * Named constants compared by identity, since equals is not overridden; a new instance with the
 * same name is not equal to these. toString gives the bare name.
 */
public final class RsaSsaPssVariant {
    public final String name;

    public RsaSsaPssVariant(String name) {
        this.name = name;
    }

    public static final RsaSsaPssVariant TINK = new RsaSsaPssVariant("TINK");
    public static final RsaSsaPssVariant CRUNCHY = new RsaSsaPssVariant("CRUNCHY");
    public static final RsaSsaPssVariant LEGACY = new RsaSsaPssVariant("LEGACY");
    public static final RsaSsaPssVariant NO_PREFIX = new RsaSsaPssVariant("NO_PREFIX");

    @Override
    public final String toString() {
        return this.name;
    }
}
