package app.core;

/**
 * Runs the start action on each onStart and the destroy action on onDestroy; other events do
 * nothing.
 */
public final class LifecycleActionObserver implements LifecycleCallbacks {
    public final StartAction onStartAction;
    public final LazySupplier onDestroyAction;

    public LifecycleActionObserver(LazySupplier onDestroy, StartAction onStart) {
        this.onStartAction = onStart;
        this.onDestroyAction = onDestroy;
    }

    @Override
    public final void onStart(LifecycleSource source) {
        onStartAction.invoke();
    }

    @Override
    public final void onDestroy(LifecycleSource source) {
        onDestroyAction.invoke();
    }
}
