/*
 * Handles a task that a ThreadPoolExecutor rejects by blocking until the task fits in the
 * executor's queue, rather than failing. If the executor is shut down, the task is dropped
 * silently. Mode 0 gives up and throws RejectedExecutionException if the waiting thread is
 * interrupted. Any other mode keeps waiting and then restores the thread's interrupt status.
 */
package app.core;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class QueueingRejectionHandler implements RejectedExecutionHandler {
    public final int mode;

    public QueueingRejectionHandler(int mode) {
        this.mode = mode;
    }

    @Override // java.util.concurrent.RejectedExecutionHandler
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        switch (this.mode) {
            case 0:
                if (threadPoolExecutor.isShutdown()) {
                    return;
                }
                try {
                    threadPoolExecutor.getQueue().put(runnable);
                    return;
                } catch (InterruptedException e) {
                    throw new RejectedExecutionException("Task " + runnable + " rejected from " + threadPoolExecutor);
                }
            default:
                if (threadPoolExecutor.isShutdown()) {
                    return;
                }
                boolean interrupted = false;
                // After an interrupt the loop retries put. The interrupt status is re-set only
                // once the task is queued, because setting it earlier would make put throw again
                // at once.
                while (true) {
                    try {
                        threadPoolExecutor.getQueue().put(runnable);
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                            return;
                        }
                        return;
                    } catch (InterruptedException unused) {
                        interrupted = true;
                    }
                }
        }
    }
}
