package app.core;

/**
 * The ART baseline-profile format version that each Android release reads (the four bytes
 * "NNN\0" after the profile magic); SecureAssetLoader picks one by SDK level.
 */
public final class KeyMaterial {
    public static final byte[] KEY_24_25 = {'0', '0', '1', 0};
    public static final byte[] KEY_26 = {'0', '0', '5', 0};
    public static final byte[] KEY_27 = {'0', '0', '9', 0};
    public static final byte[] KEY_28_30 = {'0', '1', '0', 0};
    public static final byte[] KEY_31_34 = {'0', '1', '5', 0};

    private KeyMaterial() {
    }
}
