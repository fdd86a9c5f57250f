package app.core;

public final class DelegateHolder {

    public final DelegateTarget delegate;

    public DelegateHolder(DelegateTarget delegate) {
        // Fails at construction on a null delegate instead of on later use.
        delegate.getClass();
        this.delegate = delegate;
    }
}
