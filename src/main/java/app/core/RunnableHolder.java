package app.core;

/** An action waiting to run once (TaskDispatcher2 case 2 runs and clears it). */
public final class RunnableHolder {
    public Runnable pendingAction;
}
