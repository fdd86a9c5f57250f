package app.core;

/** Constants the holders share: the header bytes a Writable output starts with, and the default log tag. */
public final class SharedConstants {
    public static final byte[] sHeaderBytes = new byte[0];
    public static final String sDefaultTag = "MediaSessionHolder";

    private SharedConstants() {
    }
}
