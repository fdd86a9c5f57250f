package app.core;

/**
 * The scope the ads SDK stand-in (ads_mobile_sdk.mu0.a) keeps for the task that runs now: the
 * thread priority the task was set to.
 */
public final class ScopeHolder {
    public final int priority;

    public ScopeHolder(int priority) {
        this.priority = priority;
    }
}
