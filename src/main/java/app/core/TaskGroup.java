package app.core;

import android.util.SparseArray;

/**
 * Task entries by id, and the manager that shows the current group.
 */
public class TaskGroup {
    public final SparseArray entries = new SparseArray();
    public TaskManager manager;
}
