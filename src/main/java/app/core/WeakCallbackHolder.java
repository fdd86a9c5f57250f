/*
 * Keeps a listener only through a weak reference, so it can be garbage collected, next to a
 * mutable index and a cancelled flag.
 */
package app.core;

import java.lang.ref.WeakReference;

public final class WeakCallbackHolder {

    public boolean cancelled;
    public final WeakReference ref;
    public int index;

    public WeakCallbackHolder(int index, Callback3 listener) {
        super();
        this.ref = new WeakReference<>(listener);
        this.index = index;
    }
}
