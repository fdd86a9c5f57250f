package app.core;

import java.util.ArrayList;

public final class EventScope {
    public static final ThreadLocal current = new ThreadLocal();
    public DynamicHolder listener;
    public final LockWrapper lock = new LockWrapper(0);
    public final ArrayList pending = new ArrayList();
    public final CallbackDispatcher handler = new CallbackDispatcher(this);
    public boolean closed = false;
}
