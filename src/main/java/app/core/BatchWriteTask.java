/*
 * Records one recent-file entry: execute takes the context, name and path from the request and
 * hands them, both range bounds and a zero to the shared RecentFileStore.
 */
package app.core;

public final class BatchWriteTask implements Task4 {
    
    public BatchWriteTask(BatchWriteRequest task, Integer[] range) {
        this.task = task;
        this.range = range;
    }
    
    @Override
    public final void execute() {
        BatchWriteRequest task = this.task;
        RecentFileStore store = RecentFileStore.getInstance(task.context);
        String name = task.name;
        String path = task.path;
        Integer[] range = this.range;
        store.addRecent(name, range[0], range[1], path, 0);
    }
    
    public final BatchWriteRequest task;
    
    /**
     * Needs at least two entries, because execute reads indices 0 and 1.
     */
    public final Integer[] range;
    
}
