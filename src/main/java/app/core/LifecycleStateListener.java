/*
 * An interface that redeclares LifecycleEventObserver's onStateChanged callback and adds no other
 * members.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleStateListener extends LifecycleEventObserver
{
    void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event);
}
