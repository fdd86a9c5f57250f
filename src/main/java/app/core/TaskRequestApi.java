/*
 * Declares requesting one or many tasks, reading the pending task, and adding, removing and
 * listing TaskListeners.
 */
package app.core;

import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Set;

public interface TaskRequestApi {
    void addListener(TaskListener listener);

    Set getListeners();

    Task getPendingTask();

    Task requestTask(TaskRequest taskRequest);

    Task requestTasks(List list);

    void removeListener(TaskListener listener);
}
