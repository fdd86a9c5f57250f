/*
 * Immutable outcome pairing a cancelled flag with an optional cause; the shared SUCCESS and
 * CANCELLED instances stay null when FeatureFlags.skipSharedStates is set, so callers must allow
 * for null.
 */
package app.core;

public final class CancellationState {
    public static CancellationState CANCELLED;
    public static CancellationState SUCCESS;
    public final boolean cancelled;
    public final Throwable cause;

    static {
        if (FeatureFlags.skipSharedStates) {
            SUCCESS = null;
            CANCELLED = null;
        } else {
            SUCCESS = new CancellationState(null, false);
            CANCELLED = new CancellationState(null, true);
        }
    }

    public CancellationState(Throwable cause, boolean cancelled) {
        this.cancelled = cancelled;
        this.cause = cause;
    }
}
