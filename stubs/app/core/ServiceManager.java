// Stand-in for the native helper service's manager (the native engine is not rebuilt): one instance that never runs; start() leaves it stopped.
package app.core;

public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    public boolean running;

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        this.running = false;
    }
}
