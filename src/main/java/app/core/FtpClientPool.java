package app.core;

import java.util.ArrayList;
import java.util.HashMap;

/** Logged-in FTP connections kept per server key (a list of FtpConnection each); closed once the app shuts them down. */
public final class FtpClientPool {
    public static final HashMap connections = new HashMap();
    public static boolean closed;
    private static FtpClientPool instance;

    public static synchronized FtpClientPool getInstance() {
        if (instance == null) {
            instance = new FtpClientPool();
        }
        return instance;
    }

    /** Keeps a logged-in connection for the server's next user. */
    public static void release(String server, FtpConnection connection) {
        synchronized (connections) {
            ArrayList idle = (ArrayList) connections.get(server);
            if (idle == null) {
                connections.put(server, idle = new ArrayList());
            }
            idle.add(connection);
        }
    }
}
