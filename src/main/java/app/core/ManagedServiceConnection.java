package app.core;

/**
 * A service connection kept for a ServiceConnManager: the disconnect step (TaskRunnable7 case 28)
 * unlinks and drops the service its manager holds.
 */
public final class ManagedServiceConnection {
    public final ServiceConnManager manager;

    public ManagedServiceConnection(ServiceConnManager manager) {
        this.manager = manager;
    }
}
