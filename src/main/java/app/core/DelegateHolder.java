/*
 * Holds a single WorkGenerationalId that must not be null.
 */
package app.core;

import androidx.work.impl.model.WorkGenerationalId;

public final class DelegateHolder {

    public final WorkGenerationalId delegate;

    public DelegateHolder(WorkGenerationalId delegate) {
        // getClass() throws NullPointerException on null input.
        delegate.getClass();
        this.delegate = delegate;
    }
}
