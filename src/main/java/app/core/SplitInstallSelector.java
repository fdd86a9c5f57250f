package app.core;

/**
 * Picks the split-install manager of the graph (SplitInstallManager's wiring, kind 12): with a
 * local testing directory in the app's metadata the local-testing manager, else the one over the
 * Play service.
 */
public final class SplitInstallSelector implements ComponentProvider {
    public final int kind;
    private final ComponentProvider serviceManager;
    private final ComponentProvider localTestingManager;
    private final ComponentProvider localTestingDir;

    public SplitInstallSelector(int kind, ComponentProvider serviceManager, ComponentProvider localTestingManager, ComponentProvider localTestingDir) {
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
