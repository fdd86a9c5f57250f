package app.core;

import androidx.work.impl.model.WorkGenerationalId;

/**
 * Immutable holder for one WorkGenerationalId reference.
 */
public final class DelegateHolder2 {
    public final WorkGenerationalId delegate;

    public DelegateHolder2(WorkGenerationalId delegate) {
        this.delegate = delegate;
    }
}
