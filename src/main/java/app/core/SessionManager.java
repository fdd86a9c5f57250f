package app.core;

import java.util.HashMap;

/**
 * Keeps a client's sessions: the dispatcher its results are handed on through (ColorFactory kind
 * 14), and the registry of open tunnel sessions by local port (SwitchRunnable case 9).
 */
public final class SessionManager {
    /** Open sessions by local port. */
    public static final class Registry {
        public final HashMap<Integer, Object> sessions = new HashMap<>();
    }

    public final SessionDispatcher dispatcher;
    public final Registry registry = new Registry();

    public SessionManager(SessionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
