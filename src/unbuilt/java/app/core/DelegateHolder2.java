package app.core;

/**
 * Immutable holder for one DelegateTarget reference.
 */
public final class DelegateHolder2 {
    public final DelegateTarget delegate;

    public DelegateHolder2(DelegateTarget delegate) {
        this.delegate = delegate;
    }
}
