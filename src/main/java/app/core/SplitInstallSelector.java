package app.core;

/**
 * Picks the split-install manager of the graph (SplitInstallManager's wiring, kind 12): with a
 * local testing directory in the app's metadata the local-testing manager, else the one over the
 * Play service.
 */
public final class SplitInstallSelector implements ComponentFactory2 {
    public final int kind;
    private final ComponentFactory2 serviceManager;
    private final ComponentFactory2 localTestingManager;
    private final ComponentFactory2 localTestingDir;

    public SplitInstallSelector(int kind, ComponentFactory2 serviceManager, ComponentFactory2 localTestingManager, ComponentFactory2 localTestingDir) {
        this.kind = kind;
        this.serviceManager = serviceManager;
        this.localTestingManager = localTestingManager;
        this.localTestingDir = localTestingDir;
    }

    @Override
    public Object get() {
        return localTestingDir.get() != null ? localTestingManager.get() : serviceManager.get();
    }
}
