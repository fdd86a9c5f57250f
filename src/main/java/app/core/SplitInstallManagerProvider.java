package app.core;

/** The graph's entry (SplitInstallManager.delegate): hands out the split-install manager the selector chose. */
public final class SplitInstallManagerProvider implements ComponentFactory2 {
    private final ComponentFactory2 selector;

    public SplitInstallManagerProvider(ComponentFactory2 selector) {
        this.selector = selector;
    }

    @Override
    public Object get() {
        return selector.get();
    }
}
