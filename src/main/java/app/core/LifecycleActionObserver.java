/*
 * Runs one action each time the observed lifecycle owner starts and another when it is destroyed.
 */
package app.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

public final class LifecycleActionObserver implements DefaultLifecycleObserver {
    public final Function0 onFunction0;
    public final LazySupplier onDestroyAction;

    /**
     * Parameters arrive as destroy action first and start function second.
     */
    public LifecycleActionObserver(LazySupplier onDestroy, Function0 onStart) {
        this.onFunction0 = onStart;
        this.onDestroyAction = onDestroy;
    }

    @Override
    public final void onStart(LifecycleOwner source) {
        onFunction0.invoke();
    }

    @Override
    public final void onDestroy(LifecycleOwner source) {
        onDestroyAction.invoke();
    }
}
