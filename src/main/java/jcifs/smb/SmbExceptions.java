package jcifs.smb;

/** Makes jcifs' SmbException with a message; its String constructor is package-private. */
public final class SmbExceptions {
    private SmbExceptions() {
    }

    public static SmbException of(String message) {
        return new SmbException(message);
    }
}
