/*
 * Exposes recorded tasks, their timings, and per-task and total UI-thread milliseconds.
 */
package app.core;

import java.util.List;

public interface TaskTimingStats {
    List getTasks();

    List getTimings();

    Long getMaxTimePerTaskInUiThreadMillis();

    Long getTotalTimeInUiThreadMillis();
}
