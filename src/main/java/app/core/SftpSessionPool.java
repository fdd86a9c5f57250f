package app.core;

import java.util.HashMap;

/** Open SFTP sessions kept per server key (a list of SftpConnection each); closed once the app shuts them down. */
public final class SftpSessionPool {
    public static final HashMap sessions = new HashMap();
    public static boolean closed;
    private static SftpSessionPool instance;

    public static synchronized SftpSessionPool getInstance() {
        if (instance == null) {
            instance = new SftpSessionPool();
        }
        return instance;
    }
}
