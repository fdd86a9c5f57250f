package app.core;

import androidx.work.impl.ExecutionListener;
import androidx.work.impl.WorkerWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The running workers by work spec id and who is told when one ends (SwitchRunnable 8 removes an ended one). */
public final class WorkerRegistry {
    public final Object lock = new Object();
    public final Map<String, WorkerWrapper> workers = new HashMap<>();
    public final ArrayList<ExecutionListener> listeners = new ArrayList<>();

    public WorkerWrapper getWorker(String workSpecId) {
        return workers.get(workSpecId);
    }

    public void removeWorker(String workSpecId) {
        workers.remove(workSpecId);
    }
}
