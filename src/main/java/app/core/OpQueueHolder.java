package app.core;

/** Owns the queue that operations are submitted to in batches (TaskRunnable2 case 0). */
public final class OpQueueHolder {
    public final Target target;

    public OpQueueHolder(Target target) {
        this.target = target;
    }

    /** Takes a batch of operations, applied in order. */
    public interface Target {
        void submit(Op[] ops);
    }
}
