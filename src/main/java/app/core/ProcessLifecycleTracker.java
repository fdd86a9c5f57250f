package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The whole process's lifecycle: counts started and resumed activities and sends ON_PAUSE/ON_STOP
 * through registry once none is left (ActivityRunnable kind 10, posted after the last pause).
 */
public final class ProcessLifecycleTracker implements LifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;

    @Override
    public LifecycleRegistry getLifecycle() {
        return this.registry;
    }
}
