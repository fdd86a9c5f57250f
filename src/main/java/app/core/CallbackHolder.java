/*
 * Wraps a single ResultCallback in an immutable holder.
 */
package app.core;

public final class CallbackHolder {
    public final ResultCallback callback;

    public CallbackHolder(ResultCallback callback) {
        this.callback = callback;
    }
}
