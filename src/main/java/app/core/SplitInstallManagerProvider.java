package app.core;

/** The graph's entry (SplitInstallManager.delegate): hands out the split-install manager the selector chose. */
public final class SplitInstallManagerProvider implements ComponentProvider {
    private final ComponentProvider selector;

    public SplitInstallManagerProvider(ComponentProvider selector) {
        this.selector = selector;
    }

    @Override
    public Object get() {
        return selector.get();
    }
}
