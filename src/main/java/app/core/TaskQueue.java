package app.core;

import java.util.ArrayList;

/**
 * A named queue of TaskRunner: its tasks run one at a time, in the order they are due. Caller of
 * every method holds the runner's monitor.
 */
public final class TaskQueue {
    public final TaskRunner taskRunner;
    public final String name;
    public boolean shutdown;
    public Task activeTask;
    public boolean activeCancelled;
    /** Scheduled tasks, soonest due first. */
    public final ArrayList<Task> futureTasks = new ArrayList<>();

    public TaskQueue(TaskRunner taskRunner, String name) {
        this.taskRunner = taskRunner;
        this.name = name;
    }

    /**
     * Puts the task in line to run delayNanos from now; a task already in line only moves
     * earlier. Returns true if it became the first task, so the runner must look again.
     */
    public boolean reportTaskResult(Task task, long delayNanos, boolean recurrence) {
        if (task.queue == null) {
            task.queue = this;
        } else if (task.queue != this) {
            throw new IllegalStateException("task is in multiple queues");
        }
        long executeNanoTime = System.nanoTime() + delayNanos;
        int existingIndex = futureTasks.indexOf(task);
        if (existingIndex != -1) {
            if (task.nextExecuteAt <= executeNanoTime) {
                return false;
            }
            futureTasks.remove(existingIndex);
        }
        task.nextExecuteAt = executeNanoTime;
        int insertAt = futureTasks.size();
        for (int i = 0; i < futureTasks.size(); i++) {
            if (futureTasks.get(i).nextExecuteAt > executeNanoTime) {
                insertAt = i;
                break;
            }
        }
        futureTasks.add(insertAt, task);
        return insertAt == 0;
    }

    /** Drops the cancelable scheduled tasks and marks a cancelable running task cancelled. */
    public boolean cancelAll() {
        if (activeTask != null && activeTask.cancelable) {
            activeCancelled = true;
        }
        boolean removed = false;
        for (int i = futureTasks.size() - 1; i >= 0; i--) {
            Task task = futureTasks.get(i);
            if (task.cancelable) {
                task.nextExecuteAt = -1;
                futureTasks.remove(i);
                removed = true;
            }
        }
        return removed;
    }
}
