/*
 * Schedules Task objects from many TaskQueues onto one shared thread pool, with all shared state
 * guarded by this runner's monitor. kickQueue lists a queue that has pending work and wakes or
 * starts a worker. nextTask hands out a due task and marks its queue busy, or lets one thread
 * sleep as coordinator until the earliest task is due. runTask invokes the task, and finishTask
 * frees the queue and may reschedule. Callers of nextTask and kickQueue must hold the lock,
 * because these methods call wait and notify.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * Runs tasks from a set of {@linkplain TaskQueue queues} on a shared thread pool.
 * Each queue has at most one active task at a time; its other tasks wait until
 * they are due and the queue is free.
 */
public final class TaskRunner {
    
    /** The Constant INSTANCE. */
    public static final TaskRunner INSTANCE;
    
    /** The Constant LOGGER. */
    public static final Logger LOGGER;
    
    /** The backend. */
    public final MediaPositionTracker backend;
    
    /** The time, in nanoseconds, at which the waiting coordinator wakes up. */
    public long coordinatorWakeUpAt;
    
    /** The coordinator waiting. */
    public boolean coordinatorWaiting;
    
    /** The next queue name. */
    public int nextQueueName;
    
    /** The runnable. */
    public final TaskRunnable runnable;
    
    /** The busy queues. */
    public final ArrayList busyQueues;
    
    /** The ready queues. */
    public final ArrayList readyQueues;

    static {
        StringBuilder sb = new StringBuilder();
        sb.append(CommonUtil.threadNamePrefix);
        sb.append(" TaskRunner");
        NamedThreadFactory threadFactory = new NamedThreadFactory(sb.toString(), true);
        MediaPositionTracker backend = new MediaPositionTracker();
        // No core threads plus a SynchronousQueue mean each execute either hands off to an idle
        // thread or starts a new one; idle threads end after 60 seconds.
        backend.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>(), threadFactory);
        INSTANCE = new TaskRunner(backend);
        Logger logger = Logger.getLogger(TaskRunner.class.getName());
        LOGGER = logger;
    }

    /**
     * Instantiates a new task runner.
     *
     * @param backend the backend
     */
    public TaskRunner(MediaPositionTracker backend) {
        this.backend = backend;
        // Queue names count up from here, so the first queue is Q10000 and the next is Q10001.
        this.nextQueueName = 10000;
        this.busyQueues = new ArrayList();
        this.readyQueues = new ArrayList();
        this.runnable = new TaskRunnable(this, 3);
    }

    /**
     * Run task.
     *
     * @param taskRunner the task runner
     * @param task the task
     */
    public static final void runTask(TaskRunner taskRunner, Task task) {
        byte[] emptyBytes = CommonUtil.emptyBytes;
        Thread currentThread = Thread.currentThread();
        String name = currentThread.getName();
        // The thread carries the task's name while the task runs and gets its old name back on
        // both exits.
        currentThread.setName(task.name);
        long runOnce;
        try {
            runOnce = task.invoke();
        } catch (Throwable t) {
            synchronized (taskRunner) {
                // A failed task is finished with -1 so it is not rescheduled, and then the error
                // propagates to the pool thread.
                taskRunner.finishTask(task, -1);
            }
            currentThread.setName(name);
            throw t;
        }
        synchronized (taskRunner) {
            taskRunner.finishTask(task, runOnce);
        }
        currentThread.setName(name);
    }

    /**
     * Finish task.
     *
     * @param task the task
     * @param delayNanos the delay nanos
     */
    public final void finishTask(Task task, long delayNanos) {
        byte[] emptyBytes = CommonUtil.emptyBytes;
        TaskQueue taskQueue = task.queue;
        if (taskQueue.activeTask == task) {

            boolean z = taskQueue.activeCancelled;
            taskQueue.activeCancelled = false;
            taskQueue.activeTask = null;
            this.busyQueues.remove(taskQueue);
            // The returned delay goes back to the queue only if the task did not fail, was not
            // cancelled while running, and the queue is not shut down.
            if (!(delayNanos == -1 || z || taskQueue.shutdown)) {
                taskQueue.reportTaskResult(task, delayNanos, true);
            }
            // The queue is free again, so it rejoins the ready list if it still has tasks.
            if (!taskQueue.futureTasks.isEmpty()) {
                this.readyQueues.add(taskQueue);
            }
            return;
        }
        throw new IllegalStateException("Check failed.");
    }

    /**
     * Next task.
     *
     * @return the task
     */
    public final Task nextTask() {
        byte[] emptyBytes = CommonUtil.emptyBytes;
        while (true) {
            if (this.readyQueues.isEmpty()) {
                return null;
            }
            long nanoTime2 = System.nanoTime();
            Iterator it = this.readyQueues.iterator();
            long j = Long.MAX_VALUE;
            Task readyTask = null;
            boolean z;
            while (true) {
                if (!it.hasNext()) {
                    z = false;
                    break;
                }
                TaskQueue taskQueue2 = (TaskQueue) it.next();
                Task task22 = taskQueue2.futureTasks.get(0);

                // This is the remaining wait in nanoseconds. For example, a task due 5,000,000 ns
                // from now gives 5,000,000 and can lower j to that; a task already due gives 0.
                long maxOf = Math.max(0, task22.nextExecuteAt - nanoTime2);
                if (maxOf > 0) {
                    j = Math.min(maxOf, j);
                    continue;
                }
                // More than one task is due: another thread is needed
                if (readyTask != null) {
                    z = true;
                    break;
                }
                readyTask = task22;
            }
            if (readyTask != null) {
                byte[] emptyBytes2 = CommonUtil.emptyBytes;

                readyTask.nextExecuteAt = -1;
                TaskQueue taskQueue3 = readyTask.queue;
                taskQueue3.futureTasks.remove(readyTask);
                this.readyQueues.remove(taskQueue3);
                taskQueue3.activeTask = readyTask;
                this.busyQueues.add(taskQueue3);
                // Another pool thread is started if a second task is already due, or if no
                // coordinator sleeps while other queues still wait.
                if (z || (!this.coordinatorWaiting && (!this.readyQueues.isEmpty()))) {
                    this.backend.executor.execute(this.runnable);
                }
                return readyTask;
            } else if (this.coordinatorWaiting) {

                // The sleeping coordinator is woken only if the earliest wait found now ends
                // before its planned wake-up time.
                if (j < this.coordinatorWakeUpAt - nanoTime2) {
                    notify();
                }
                return null;
            } else {
                this.coordinatorWaiting = true;
                this.coordinatorWakeUpAt = nanoTime2 + j;
                try {
                    // wait takes milliseconds plus nanoseconds, so 2,500,000 ns becomes wait(2,
                    // 500000). A zero pair is skipped because wait(0, 0) has no timeout.
                    long j2 = j / 1000000;
                    j -= (j2) * 1000000;
                    if (j2 > 0 || j > 0) {
                        wait(j2, (int) j);
                    }
                } catch (InterruptedException unused) {

                    // An interrupt cancels the tasks of every busy and ready queue, and ready
                    // queues left with nothing pending are dropped.
                    for (int size = this.busyQueues.size() - 1; -1 < size; size--) {
                        ((TaskQueue) this.busyQueues.get(size)).cancelAll();
                    }
                    for (int size2 = this.readyQueues.size() - 1; -1 < size2; size2--) {
                        TaskQueue taskQueue4 = (TaskQueue) this.readyQueues.get(size2);
                        taskQueue4.cancelAll();
                        if (taskQueue4.futureTasks.isEmpty()) {
                            this.readyQueues.remove(size2);
                        }
                    }
                } finally {
                    // This is cleared on every exit from the wait, so the next pass of the loop
                    // can choose a coordinator again.
                    this.coordinatorWaiting = false;
                }
            }
        }
    }

    /**
     * Kick the dispatcher to start any necessary threads to support this queue.
     *
     * @param queue the queue
     */
    public final void kickQueue(TaskQueue queue) {
        byte[] emptyBytes = CommonUtil.emptyBytes;

        if (queue.activeTask == null) {
            if (!queue.futureTasks.isEmpty()) {
                ArrayList arrayList = this.readyQueues;
                // The contains check keeps a queue from being listed twice.
                if (!arrayList.contains(queue)) {
                    arrayList.add(queue);
                }
            } else {
                this.readyQueues.remove(queue);
            }
        }
        // A sleeping coordinator is woken to rescan; if none is sleeping, the shared runnable is
        // started on a pool thread.
        if (this.coordinatorWaiting) {
            notify();
            return;
        }
        TaskRunnable runnable = this.runnable;
        backend.executor.execute(runnable);
    }

    /**
     * New queue.
     *
     * @return the task queue
     */
    public final TaskQueue newQueue() {
        int i;
        // Only the counter bump needs the lock; the queue object is built outside it.
        synchronized (this) {
            i = this.nextQueueName;
            this.nextQueueName = i + 1;
        }
        return new TaskQueue(this, "Q" + i);
    }
}
