/*
 * Implements the task timing statistics interface with every getter returning null, so callers
 * must null-check the tasks, the timings and both millisecond totals.
 */
package app.core;

import java.util.List;

public final class EmptyPerformanceData implements TaskTimingStats {
    @Override
    public final List getTasks() {
        return null;
    }

    @Override
    public final Long getMaxTimePerTaskInUiThreadMillis() {
        return null;
    }

    @Override
    public final List getTimings() {
        return null;
    }

    @Override
    public final Long getTotalTimeInUiThreadMillis() {
        return null;
    }
}
