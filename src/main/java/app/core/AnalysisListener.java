package app.core;

import java.util.HashSet;
import java.util.Set;

/**
 * Follows one analysis: the result types it waits for; each type reported done leaves the set,
 * and once none is left the analysis is complete. Listeners registered in ListenerRegistry hear
 * every update.
 */
public final class AnalysisListener implements AnalysisCallback, ValueProvider {
    public final AnalysisManager manager;
    public final Set<Integer> pendingTypes;
    public final Set<Integer> doneTypes = new HashSet<>();

    public AnalysisListener(AnalysisManager manager, Set<Integer> types) {
        this.manager = manager;
        this.pendingTypes = new HashSet<>(types);
    }

    @Override
    public void onStateChanged(int type, String path, boolean done) {
        synchronized (this) {
            if (done) {
                pendingTypes.remove(type);
                doneTypes.add(type);
            }
        }
        for (Object listener : ListenerRegistry.INSTANCE.listeners) {
            if (listener instanceof AnalysisCallback) {
                ((AnalysisCallback) listener).onUpdate(type, path, done);
            }
        }
    }

    public synchronized boolean isComplete() {
        return pendingTypes.isEmpty();
    }

    @Override
    public Object provide() {
        return manager;
    }
}
