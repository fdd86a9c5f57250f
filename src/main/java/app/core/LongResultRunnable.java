package app.core;

import androidx.core.util.Consumer;

/** Hands a long computed off the main thread (TaskRunnable kind 1: the total storage size) to the task's receiver. */
public final class LongResultRunnable implements Runnable {
    public final TaskRunnable source;
    public final long value;
    public final int kind;

    public LongResultRunnable(TaskRunnable source, long value, int kind) {
        this.source = source;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (source.payload instanceof Consumer) {
            ((Consumer<Long>) source.payload).accept(value);
        } else if (source.payload instanceof AnalysisResultViewHolder) {
            // The storage's total size: the card's ring shows the path's share of it
            AnalysisResultViewHolder holder = (AnalysisResultViewHolder) source.payload;
            holder.totalSize = value;
            if (holder.data.size() == 2) {
                holder.data.set(1, value);
                holder.updateArcColors();
            }
        }
    }
}
