package app.core;

/** What an encrypted archive is opened with: its password and the encoding of its names. */
public final class ArchiveOptions {
    public final String password;
    public final String encoding;

    public ArchiveOptions(String password, String encoding) {
        this.password = password;
        this.encoding = encoding;
    }
}
