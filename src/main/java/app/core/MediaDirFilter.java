package app.core;

import java.util.List;
import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Collects the ids of media folders to leave out and has them stored in batches (TaskRunnable2
 * case 13 flushes every 200): the repository turns a batch for the target into the work that
 * stores it, and submit runs that work on the executor.
 */
public final class MediaDirFilter {
    public final ArrayList pendingIds = new ArrayList();
    public final Repository repository;
    public final Object target;
    public final Executor executor;

    public MediaDirFilter(Repository repository, Object target, Executor executor) {
        this.repository = repository;
        this.target = target;
        this.executor = executor;
    }

    public Object getTarget() {
        return target;
    }

    public void submit(Runnable work) {
        executor.execute(work);
    }

    /** Makes the work that stores a batch of ids; it must copy ids, which is cleared after. */
    public interface Repository {
        Runnable persist(Object target, List ids);
    }
}
