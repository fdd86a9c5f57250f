package app.core;

/**
 * An archive being opened by the archive engine: the encoding its entry names are read in, and
 * whether the engine asked for a password while opening (so the caller can tell a wrong or missing
 * password from a damaged archive).
 */
public final class ArchiveSession {
    public String encoding;
    public boolean passwordRequested;

    public ArchiveSession(String encoding) {
        this.encoding = encoding;
    }
}
