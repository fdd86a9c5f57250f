package app.core;

import androidx.lifecycle.Lifecycle;

/**
 * Listener that receives lifecycle transitions through onStateChanged.
 */
public interface LifecycleStateListener extends LifecycleListener
{
    /**
     * Receives the owner together with the lifecycle event being dispatched.
     */
    void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event);
}
